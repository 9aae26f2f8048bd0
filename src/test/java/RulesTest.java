/*
 * Checks the machine's rules below the window: each op code run once on memory read from text, the
 * ten-deep undo ring, how list, matrix and text input become memory entries, and hex conversion
 * with findCode. Registers and memory hold one hex digit per array entry, high digit first. The
 * helpers therefore build and read a register's value from two entries.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The rules the jobs rest on: each op code's result, the undo ring, reading memory, hex and findCode. */
public class RulesTest extends SimulatorTest {

    static void setRegister(int r, int value) {
        // Splits an 8-bit value into two digit entries; 0x5E becomes 5 and 14.
        Globals.RegisterAddress[2 * r] = (byte) (value >> 4);
        Globals.RegisterAddress[2 * r + 1] = (byte) (value & 15);
    }

    static int valueOf(int r) {
        // Joins the two entries back; 0 and 10 give 0x0A.
        return Globals.RegisterAddress[2 * r] * 16 + Globals.RegisterAddress[2 * r + 1];
    }

    /** Reads the program text into memory and executes its first instruction. */
    static void execute(String program) {
        Commands.getInput(program);
        // The counter and stop flag are reset, so each call starts like a fresh run and
        // ProcessOperator runs only the first word.
        Globals.ProgramCounter = 0;
        Globals.stopProgram = false;
        Operators.ProcessOperator(0);
    }

    static String said() {
        return Globals.bottomOutputField.getText();
    }

    @Test
    public void loadStoreAndMove() {
        // Blank lines are empty words, so "A7" lands at address 06 and 1106 loads it into register
        // 1.
        execute("1106\n\n\nA7");
        assertEquals(0xA7, valueOf(1));
        assertEquals("a7", register(1));
        // Address 08 is empty in a one-word program, so the load warns, stops, and ends with
        // register 1 at 0.
        execute("1108");
        assertTrue(said().startsWith("WARNING: Missing value"));
        assertTrue(Globals.stopProgram);
        assertEquals(0, valueOf(1));

        execute("2A3C");
        assertEquals(0x3C, valueOf(10));

        setRegister(4, 0x5E);
        // Address 07 is the second half of row 3, so register 4's 5 and E land in entries 14-15
        // and row 3 shows 005e.
        execute("3407");
        assertArrayEquals(new byte[] {0, 0, 5, 14}, Arrays.copyOfRange(Globals.MemoryAddress, 12, 16));
        assertEquals("005e", Globals.memoryInputFields[3].getText());
        // Each execute reloads memory from the text, so the earlier store is gone and only entries
        // 12-13 hold 5E.
        execute("3406");
        assertArrayEquals(new byte[] {5, 14, 0, 0}, Arrays.copyOfRange(Globals.MemoryAddress, 12, 16));
        // Entry 9 is register 4's low digit. With it at -1, the stored word shows that digit as 0.
        Globals.RegisterAddress[9] = -1;
        execute("3407");
        assertEquals("0050", Globals.memoryInputFields[3].getText());

        setRegister(3, 0x42);
        execute("4035");
        assertEquals(0x42, valueOf(5));
    }

    @Test
    public void twosComplementAdd() {
        // In signed terms, FE plus 01 is -2 plus 1, which gives -1 with no warning. 80 plus 80 is
        // -128 plus -128; it wraps to 00 and warns. 7F plus 01 is 127 plus 1; it wraps to 80 and
        // warns. 80 plus 00 stays -128 without a warning.
        setRegister(1, 0x05);
        setRegister(2, 0x03);
        execute("5312");
        assertEquals(0x08, valueOf(3));
        setRegister(1, 0xFE);
        setRegister(2, 0x01);
        execute("5312");
        assertEquals(0xFF, valueOf(3));
        assertFalse(said().startsWith("WARNING"));
        setRegister(1, 0x80);
        execute("5311");
        assertEquals(0x00, valueOf(3));
        assertTrue(said().startsWith("WARNING: Overflow"));
        setRegister(1, 0x7F);
        execute("5312");
        assertEquals(0x80, valueOf(3));
        assertTrue(said().startsWith("WARNING: Overflow"));
        setRegister(1, 0x80);
        setRegister(2, 0x00);
        execute("5312");
        assertEquals(0x80, valueOf(3));
        assertFalse(said().startsWith("WARNING"));
    }

    @Test
    public void floatingAddKeepsTheSignAndNormalises() {
        setRegister(1, 0x0F);
        setRegister(2, 0x02);
        // The second case has the sign bit set in the larger operand 83, and the result 82 keeps
        // it.
        execute("6312");
        assertEquals(0x18, valueOf(3));
        setRegister(1, 0x83);
        setRegister(2, 0x01);
        execute("6312");
        assertEquals(0x82, valueOf(3));
    }

    @Test
    public void orAndXorAndRotate() {
        setRegister(1, 0xC5);
        setRegister(2, 0x5A);
        // C5 OR 5A is DF, AND is 40, and XOR is 9F. A102 rotates register 1 right twice, so
        // 00000001 becomes 01000000, which is 40.
        execute("7312");
        assertEquals(0xDF, valueOf(3));
        execute("8312");
        assertEquals(0x40, valueOf(3));
        execute("9312");
        assertEquals(0x9F, valueOf(3));
        setRegister(1, 0x01);
        execute("A102");
        assertEquals(0x40, valueOf(1));
    }

    @Test
    public void jumpIfEqualTakenNotTakenAndToAnOddAddress() {
        setRegister(0, 0x07);
        setRegister(1, 0x07);
        // The jump is taken because register 1 equals register 0 (07 and 07). B103 aims at an odd
        // address, which warns and stops. With 06 the jump is not taken, and the counter moves one
        // word on, to 2.
        execute("B10A");
        assertEquals(0x0A, Globals.ProgramCounter);
        assertEquals("0a", Globals.programCounterField.getText());
        execute("B103");
        assertTrue(said().startsWith("WARNING: Program counter set to odd number"));
        assertTrue(Globals.stopProgram);
        setRegister(1, 0x06);
        execute("B10A");
        assertEquals(2, Globals.ProgramCounter);
        assertFalse(Globals.stopProgram);
    }

    @Test
    public void jumpIfGreaterComparesInTwosComplement() {
        // Each case gives register 0, register 1, and 1 if D10C jumps. It jumps only when register
        // 1 is greater as a signed byte. So FF, which is -1, is not above 02, but 01 is above FE,
        // which is -2.
        int[][] cases = {{0x02, 0x05, 1}, {0x02, 0xFF, 0}, {0xFE, 0xFF, 1}, {0xFF, 0xFE, 0}, {0xFE, 0x01, 1}, {0x05, 0x05, 0}};
        for (int[] c : cases) {
            setRegister(0, c[0]);
            setRegister(1, c[1]);
            execute("D10C");
            assertEquals(c[0] + " " + c[1], c[2] == 1 ? 0x0C : 2, Globals.ProgramCounter);
        }
    }

    @Test
    public void haltNoOpCodeAndMissingDigits() {
        // C000 halts with its own message, while 0000 and E123 halt as words with no instruction.
        // "21" lacks its last two digits, so it warns instead of loading, leaving register 1 at 0.
        execute("C000");
        assertEquals("Program Halted", said());
        assertTrue(Globals.stopProgram);
        for (String word : new String[] {"0000", "E123"}) {
            execute(word);
            assertEquals("No operator code found, Program Halted", said());
            assertTrue(Globals.stopProgram);
        }
        setRegister(1, 0x55);
        execute("21");
        assertTrue(said().startsWith("WARNING: Missing value"));
        assertTrue(Globals.stopProgram);
        assertEquals(0x00, valueOf(1));
    }

    @Test
    public void undoRingKeepsTheLastTenSnapshots() {
        // Twelve snapshots are taken with entry 0 set to 0 through 11. Ten undos walk back from 11
        // to 2, and the eleventh finds nothing older and leaves 2.
        for (int i = 0; i < 12; i++) {
            Globals.MemoryAddress[0] = (byte) i;
            Commands.backupMemory();
        }
        for (int i = 11; i >= 2; i--) {
            Commands.undo(false);
            assertEquals(i, Globals.MemoryAddress[0]);
        }
        Commands.undo(false);
        assertEquals(2, Globals.MemoryAddress[0]);
    }

    @Test
    public void memoryIsReadFromTheListTheMatrixAndText() throws Exception {
        typeProgram("2a", "C0005");
        Commands.getInput();
        // Each row gives four digit entries. "2a" leaves its last two at -1, and "C0005" keeps
        // only its first four digits, so the 5 never spills into row 2.
        assertArrayEquals(new byte[] {2, 10, -1, -1, 12, 0, 0, 0, -1}, Arrays.copyOf(Globals.MemoryAddress, 9));

        press(button(Globals.scrollPanePanel, "Memory Matrix"));
        onEventThread(() -> Globals.matrixFields[1].setText("7"));
        Commands.getInput();
        // In the matrix view memory is read from the cells: "7" in cell 1 fills entry 2, and its
        // empty second digit stays -1.
        assertArrayEquals(new byte[] {2, 10, 7, -1, 12, 0}, Arrays.copyOf(Globals.MemoryAddress, 6));

        Commands.getInput("12A45\n\n3");
        // From text, each line is one word. "12A45" gives 1, 2, 10, 4 and drops the 5, the empty
        // line gives four -1 entries, and "3" gives 3 followed by -1s.
        assertArrayEquals(new byte[] {1, 2, 10, 4, -1, -1, -1, -1, 3, -1, -1, -1, -1}, Arrays.copyOf(Globals.MemoryAddress, 13));
    }

    @Test
    public void hexConversionAndFindCode() throws Exception {
        // toHex drops leading zeros and returns "-1" for -1. toInt reads a hex digit in either
        // case and returns -1 for "g".
        assertEquals("7", Globals.toHex(7));
        assertEquals("2c", Globals.toHex(44));
        assertEquals("-1", Globals.toHex(-1));
        assertEquals(12, Globals.toInt('C'));
        assertEquals(12, Globals.toInt('c'));
        assertEquals(-1, Globals.toInt('g'));
        assertEquals(44, Globals.toInt("2c"));

        typeProgram("2105", "", "C 0");
        // findCode wraps the rows between the two markers, keeps the empty middle row as a blank
        // line, and writes in lower case. "C 0" comes out as "c 0 ", and the empty rows after the
        // last typed one are left out.
        assertEquals("--Code--\n2105\n\nc 0 \n--EndCode--", Globals.findCode());
    }
}
