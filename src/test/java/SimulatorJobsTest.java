/*
 * Checks the main jobs as a user meets them: the window at start, Run and Step on a typed program,
 * a store at the top address, register highlighting, and the tabs of the memory panel and the help
 * window. Each test types words into the memory list, presses the real buttons on the event
 * thread, then reads back the fields, labels and output line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.MenuBar;
import java.awt.TextArea;

import org.junit.Test;

/** The simulator's main jobs: start, run, step and halt, and the tabs. */
public class SimulatorJobsTest extends SimulatorTest {

    @Test
    public void startShowsMenusRegistersAndMemoryList() {
        // At start the menu bar holds File, Edit and Help in that order, all 16 registers show 00,
        // and the list view is on top, so the matrix cells are hidden.
        assertTrue(Globals.rootObj.isShowing());
        MenuBar bar = Globals.rootObj.getMenuBar();
        assertEquals("File", bar.getMenu(0).getLabel());
        assertEquals("Edit", bar.getMenu(1).getLabel());
        assertEquals("Help", bar.getMenu(2).getLabel());
        for (int r = 0; r < 16; r++) {
            assertTrue(Globals.registerOutputLabels[r].isShowing());
            assertEquals("00", register(r));
        }
        assertTrue(Globals.memoryInputFields[127].isShowing());
        assertFalse(Globals.matrixFields[0].isShowing());
    }

    @Test
    public void runExecutesTypedProgramToItsHalt() throws Exception {
        // 2105 and 2203 load 05 and 03 into registers 1 and 2, 5312 adds them into register 3, and
        // C000 halts.
        typeProgram("2105", "2203", "5312", "C000");
        press(Globals.mainGUI.run);
        // Run stays disabled while the program runs, so its return to enabled marks the end of the
        // run, and the test waits on that.
        assertFalse(Globals.mainGUI.run.isEnabled());
        waitFor(() -> Globals.mainGUI.run.isEnabled());
        assertEquals("05", register(1));
        assertEquals("03", register(2));
        assertEquals("08", register(3));
        assertEquals("Program Halted", Globals.bottomOutputField.getText());
    }

    @Test
    public void stepRunsOneInstructionPerPressAndHaltEndsTheSession() throws Exception {
        typeProgram("2105", "2203", "5312", "C000");
        press(Globals.mainGUI.step);
        // Each step moves the counter one two-address word and locks the memory fields. The stop
        // button then unlocks them and the counter field, and disables itself.
        assertEquals("02", Globals.programCounterField.getText());
        assertEquals("05", register(1));
        assertFalse(Globals.memoryInputFields[0].isEditable());
        press(Globals.mainGUI.step);
        assertEquals("04", Globals.programCounterField.getText());
        assertEquals("03", register(2));
        press(Globals.mainGUI.stop);
        assertTrue(Globals.memoryInputFields[0].isEditable());
        assertTrue(Globals.programCounterField.isEditable());
        assertFalse(Globals.mainGUI.stop.isEnabled());
    }

    @Test
    public void stepStoresAtTheLastAddressFF() throws Exception {
        // 31FF stores register 1 at FF, the last address: the second half of row 127 and matrix
        // cell 255. Typing 07 into the register's field sets register 1.
        typeProgram("31FF", "C000");
        type(Globals.registerOutputLabels[1], "07");
        press(Globals.mainGUI.step);
        assertEquals("02", Globals.programCounterField.getText());
        assertEquals("0007", Globals.memoryInputFields[127].getText());
        press(button(Globals.scrollPanePanel, "Memory Matrix"));
        assertEquals("07", Globals.matrixFields[255].getText());
        press(Globals.mainGUI.step);
        assertEquals("Program Halted", Globals.bottomOutputField.getText());
        // The halt ends the stepping session, so the stop button is disabled again.
        assertFalse(Globals.mainGUI.stop.isEnabled());
    }

    @Test
    public void stepHighlightsTheInstructionsRegistersUntilTheNextStep() throws Exception {
        // A10E names registers 1 and E. Both stay highlighted after its step, and the next step
        // clears them.
        typeProgram("A10E", "C000");
        press(Globals.mainGUI.step);
        assertEquals(OurColors.registerLabelsBackHighlight, Globals.registerLabels[1].getBackground());
        assertEquals(OurColors.registerLabelsBackHighlight, Globals.registerLabels[14].getBackground());
        press(Globals.mainGUI.step);
        assertEquals(OurColors.registerLabelsBack, Globals.registerLabels[1].getBackground());
        assertEquals(OurColors.registerLabelsBack, Globals.registerLabels[14].getBackground());
    }

    @Test
    public void tabsSwitchMemoryViewsAndHelpCards() throws Exception {
        typeProgram("2105", "2203");
        // The matrix shows the same words as byte pairs, one per cell, with cell 4 empty.
        // Switching back reads the matrix into the list.
        press(button(Globals.scrollPanePanel, "Memory Matrix"));
        assertTrue(Globals.matrixFields[0].isShowing());
        assertFalse(Globals.memoryInputFields[0].isShowing());
        String[] cells = {"21", "05", "22", "03", ""};
        for (int i = 0; i < cells.length; i++) assertEquals(cells[i], Globals.matrixFields[i].getText());
        press(button(Globals.scrollPanePanel, "Memory List"));
        assertTrue(Globals.memoryInputFields[0].isShowing());
        assertEquals("2203", Globals.memoryInputFields[1].getText());

        // Commands opens the help window. Only the text of the showing card counts, because hidden
        // cards are in the component tree too.
        menu("Commands");
        press(button(Globals.mainGUI.helpSys, "About"));
        assertTrue(showingText(Globals.mainGUI.helpSys).contains("Written by"));
    }

    /**
     * Joins the text of every text area in the tree that is on screen, so cards not shown add
     * nothing.
     */
    private static String showingText(Container container) {
        String text = "";
        for (TextArea area : all(container, TextArea.class)) if (area.isShowing()) text += area.getText();
        return text;
    }
}
