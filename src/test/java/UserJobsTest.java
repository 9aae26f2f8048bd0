/*
 * Exercises the simulator's user-facing jobs through its GUI, using helpers from SimulatorTest to
 * type into fields, choose menu items and answer dialogs. Synthesized mouse and key events are
 * dispatched inside onEventThread. Each test then checks the visible field and label text or the
 * shared Globals values that the action should have changed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/** The remaining jobs a user starts: Reset, Clear, plain Insert/Delete and Undo, Help, speed, comments, typing. */
public class UserJobsTest extends SimulatorTest {

    @Test
    public void resetPutsRegistersAndCounterBackTo00() throws Exception {
        type(Globals.registerOutputLabels[4], "9C");
        type(Globals.programCounterField, "0a");
        press(Globals.mainGUI.reset);
        // All 16 registers must read "00" after Reset, not just register 4, which was typed.
        for (int r = 0; r < 16; r++) assertEquals("00", register(r));
        assertEquals("00", Globals.programCounterField.getText());
        assertEquals(0, Globals.ProgramCounter);
    }

    @Test
    public void clearEmptiesMemoryOnContinueAndKeepsItOnCancel() throws Exception {
        typeProgram("2105", "C000");
        menuLater("Clear");
        // Cancel on the confirmation dialog must leave memory untouched; only Continue empties it.
        answer("Error", "Cancel");
        assertEquals("2105", Globals.memoryInputFields[0].getText());
        menuLater("Clear");
        answer("Error", "Continue");
        // Every one of the 128 memory rows must be blank.
        for (int row = 0; row < 128; row++) assertEquals("", Globals.memoryInputFields[row].getText());
    }

    @Test
    public void plainInsertAndDeleteAtTheFocusedRowAndUndo() throws Exception {
        // Preference 1 is switched off for this test and switched back on at its end.
        preference(1, false);
        typeProgram("1004", "C000", "2107");
        focus(Globals.memoryInputFields[1]);
        menu("Insert");
        // Inserting at focused row 1 shifts rows down: 1004,C000,2107 becomes 1004,"",c000,2107,
        // with the moved row in lowercase.
        assertRows("1004", "", "c000", "2107");
        focus(Globals.memoryInputFields[0]);
        menu("Delete");
        assertRows("", "c000", "2107", "");
        // Undo reverses the most recent change first: this undoes the Delete, and the next one
        // undoes the Insert, leaving the original three rows.
        menu("Undo Insert/Delete");
        assertRows("1004", "", "c000", "2107");
        menu("Undo Insert/Delete");
        assertRows("1004", "c000", "2107", "");
        preference(1, true);
    }

    @Test
    public void helpShowsEachCardAndCloseHelpHidesIt() throws Exception {
        // Each pair holds a menu item label and a phrase that the card it opens must contain.
        String[][] pages = {{"Commands", "Operand Codes"}, {"Compiler Info", "Compiler Information"}, {"About", "Written by"}};
        for (String[] page : pages) {
            menu(page[0]);
            assertTrue(page[0], showingHelp().contains(page[1]));
            assertTrue(menuItem("Close Help").isEnabled());
        }
        menu("Close Help");
        assertEquals("", showingHelp());
        assertFalse(Globals.mainGUI.helpSys.helpPanel.isShowing());
        assertFalse(menuItem("Close Help").isEnabled());
    }

    /**
     * Joins the text of every visible TextArea in the help system, so it is empty when no card is
     * showing.
     */
    private static String showingHelp() {
        String text = "";
        for (TextArea area : all(Globals.mainGUI.helpSys, TextArea.class)) if (area.isShowing()) text += area.getText();
        return text;
    }

    @Test
    public void draggingTheSpeedSliderSetsTheDelay() throws Exception {
        Slider slider = Globals.mainGUI.speedSlider;
        int[] delays = new int[2];
        for (int i = 0; i < 2; i++) {
            // Drags to x = 20, then x = 100.
            int x = 20 + 80 * i;
            onEventThread(() -> slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_DRAGGED, 0, 0, x, 10, 0, false)));
            delays[i] = Globals.sleepTime;
        }
        // The delay is 1000 minus 8 per pixel: 1000 - 160 = 840 at x = 20, and 1000 - 800 = 200 at
        // x = 100.
        assertEquals(1000 - 20 * 8, delays[0]);
        assertEquals(1000 - 100 * 8, delays[1]);
    }

    @Test
    public void clickingARowsDescriptionEditsItAndEnterKeepsIt() throws Exception {
        FieldLabel comment = Globals.outputLabels[3];
        onEventThread(() -> comment.thisLabel.dispatchEvent(new MouseEvent(comment.thisLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertTrue(comment.thisField.isShowing());
        onEventThread(() -> {
            comment.thisField.setText("loop start");
            comment.thisField.dispatchEvent(new KeyEvent(comment.thisField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(comment.thisLabel.isShowing());
        assertEquals("loop start", comment.thisLabel.getText());
        onEventThread(() -> comment.thisLabel.dispatchEvent(new MouseEvent(comment.thisLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertEquals(2, comment.getComponentCount());
    }

    @Test
    public void typingDescribesTheRowAndFlagsIllegalCharacters() throws Exception {
        type(Globals.memoryInputFields[0], "2105");
        assertEquals("Load register 1 with bit pattern 05", Globals.outputLabels[0].thisLabel.getText());
        assertEquals("", Globals.bottomOutputField.getText());
        // 'G' is not a hex digit, so the bottom field shows the warning in its highlight colour.
        type(Globals.memoryInputFields[1], "2G05");
        assertEquals("Illegal Character detected", Globals.bottomOutputField.getText());
        assertEquals(OurColors.bottomOutputFieldForeHighlight, Globals.bottomOutputField.getForeground());
    }
}
