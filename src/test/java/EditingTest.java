/*
 * Drives the editing commands through the menus and checks the memory fields the user sees
 * afterwards. Preference box 1 decides whether Insert and Delete also move address operands, and
 * several tests set it before editing. One simulator serves the whole class, so the last test
 * turns box 0 off again at its end.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** Editing jobs: Insert and Delete with and without shifting, in both views, Undo, Import/Export, halt on errors. */
public class EditingTest extends SimulatorTest {

    @Test
    public void shiftPreferenceChoosesWhetherInsertMovesAddresses() throws Exception {
        typeProgram("1050", "C000");
        preference(1, false);
        focus(Globals.memoryInputFields[0]);
        menu("Insert");
        // Without shifting, the blank word opens at row 0 and the words below move down unchanged.
        assertRows("", "1050", "c000");
        preference(1, true);
        focus(Globals.memoryInputFields[0]);
        menu("Insert");
        // With shifting on, the operand 50 of the moved 1050 grows by two to 52, the two addresses
        // one word takes.
        assertRows("", "", "1052", "c000");
    }

    @Test
    public void insertInTheMatrixOpensTheFocusedCellsWord() throws Exception {
        typeProgram("2100", "2201", "2302", "2403", "2504");
        focus(Globals.memoryInputFields[1]);
        press(button(Globals.scrollPanePanel, "Memory Matrix"));
        focus(Globals.matrixFields[8]);
        menu("Insert");
        // Cell 8 is the first byte of 2504, the fifth word. Insert opens a blank word there, so
        // 2403 stays in cells 6-7 and 2504 moves to cells 10-11.
        String[] cells = {"24", "03", "", "", "25", "04"};
        for (int i = 0; i < cells.length; i++) assertEquals(cells[i], Globals.matrixFields[6 + i].getText());
    }

    @Test
    public void shiftingInsertAndDeleteMoveAddressOperandsByOneWord() throws Exception {
        preference(1, true);
        typeProgram("100A", "3106", "B004", "D00E", "C000", "2008");
        focus(Globals.memoryInputFields[3]);
        menu("Insert");
        // The new word opens at address 06, so operands at or past it (0A, 06, 0E) grow by two.
        // B004 points below it and stays, and so does 2008, whose operand is a value to load
        // rather than an address.
        assertRows("100c", "3108", "b004", "", "d010", "c000", "2008");
        menu("Delete");
        // Delete at the same row reverses every change and leaves a blank last row.
        assertRows("100a", "3106", "b004", "d00e", "c000", "2008", "");
    }

    @Test
    public void insertWithDataInTheLastRowAsksFirstWithOrWithoutShifting() throws Exception {
        // Row 127 is the last of the 128 words, so any insert would push this word out of memory.
        type(Globals.memoryInputFields[127], "C000");
        for (boolean shift : new boolean[] {false, true}) {
            preference(1, shift);
            focus(Globals.memoryInputFields[0]);
            menuLater("Insert");
            // Cancel on the error dialog must leave the last word in place under either shift
            // setting.
            answer("Error", "Cancel");
            assertEquals("C000", Globals.memoryInputFields[127].getText());
        }
    }

    @Test
    public void importReadsBackExactlyWhatExportWrote() throws Exception {
        // The spaced word "C0 0" comes back as c000, and the blank rows stay empty through the
        // round trip.
        typeProgram("", "2105", "", "C0 0");
        Commands.getInput();
        byte[] typed = Globals.MemoryAddress.clone();
        menu("Import/Export");
        press(button(Globals.openWindow, "Export"));
        // Clear raises a warning that is answered with Continue before the rows are checked blank.
        menuLater("Clear");
        answer("Error", "Continue");
        assertRows("", "", "", "");
        press(button(Globals.openWindow, "Import"));
        // Import must restore the very bytes getInput read before the export, empty entries
        // included.
        assertArrayEquals(typed, Globals.MemoryAddress);
        assertRows("", "2105", "", "c000");
    }

    @Test
    public void undoAfterInsertBringsBackWhatTheUserSaw() throws Exception {
        press(button(Globals.scrollPanePanel, "Memory Matrix"));
        String[] cells = {"21", "05", "c0", "00"};
        for (int i = 0; i < cells.length; i++) type(Globals.matrixFields[i], cells[i]);
        focus(Globals.matrixFields[2]);
        // Insert at cell 2 moves the c0 00 word down. Undo must bring back the four typed cells
        // and leave the other 252 cells empty.
        menu("Insert");
        menu("Undo Insert/Delete");
        for (int i = 0; i < 256; i++) assertEquals(i < 4 ? cells[i] : "", Globals.matrixFields[i].getText());
    }

    @Test
    public void haltOnErrorsStopsAnOverflowAndNothingAfterTheFix() throws Exception {
        preference(0, true);
        // 2180 loads 80 into register 1, and 5311 adds 80 to 80, which overflows. With halt on
        // errors the run stops there with the counter at 04, never reaching C000. With 2120
        // instead, 20 plus 20 gives 40 and the run ends at the halt.
        typeProgram("2180", "5311", "C000");
        press(Globals.mainGUI.run);
        waitFor(() -> Globals.mainGUI.run.isEnabled());
        assertEquals("04", Globals.programCounterField.getText());
        assertTrue(Globals.bottomOutputField.getText().startsWith("WARNING: Overflow"));
        press(Globals.mainGUI.stop);
        type(Globals.memoryInputFields[0], "2120");
        press(Globals.mainGUI.reset);
        press(Globals.mainGUI.run);
        waitFor(() -> Globals.mainGUI.run.isEnabled());
        assertEquals("Program Halted", Globals.bottomOutputField.getText());
        assertEquals("40", register(3));
        // Turned off again so the rest of the class runs without halting on warnings.
        preference(0, false);
    }
}
