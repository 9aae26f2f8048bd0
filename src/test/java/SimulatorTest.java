import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts the simulator as Compiler.main does, once for each test class (each class runs in a JVM
 * of its own), empties the machine before each test, and drives it as a user would: typing into
 * memory fields, pressing buttons, tabs and menu items, answering dialogs.
 */
public abstract class SimulatorTest {

    @BeforeClass
    public static void startSimulator() {
        Compiler.main(new String[0]);
    }

    @Before
    public void emptyMachine() throws Exception {
        waitFor(() -> Globals.programRunner == null || !Globals.isThreaded);
        onEventThread(() -> {
            if (Globals.isRunning) Commands.stop();
            if (Globals.matrixShowing) Commands.toggleMatrix();
            for (TextField field : Globals.memoryInputFields) field.setText("");
            Commands.getInput();
            Globals.updateTextfields();
            Commands.reset();
            Globals.bottomOutputField.setText("");
        });
    }

    static void onEventThread(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    /** Types the text into a field of the visible view and releases the key, as typing does. */
    static void type(TextField field, String text) throws Exception {
        onEventThread(() -> {
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
        });
    }

    static void typeProgram(String... words) throws Exception {
        for (int row = 0; row < words.length; row++) type(Globals.memoryInputFields[row], words[row]);
    }

    /** Gives the field the focus as far as the program's focus listeners are told. */
    static void focus(TextField field) throws Exception {
        onEventThread(() -> {
            for (FocusListener listener : field.getFocusListeners()) listener.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        });
    }

    static void press(Button button) throws Exception {
        onEventThread(() -> fire(button, button.getActionCommand()));
    }

    /** Presses a button from the event queue without waiting, for one that opens a modal dialog. */
    static void pressLater(Button button) {
        EventQueue.invokeLater(() -> fire(button, button.getActionCommand()));
    }

    static void fire(Object source, String command) {
        ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
        if (source instanceof Component) ((Component) source).dispatchEvent(event);
        else ((MenuItem) source).dispatchEvent(event);
    }

    static MenuItem menuItem(String label) {
        MenuBar bar = Globals.rootObj.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            Menu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++)
                if (menu.getItem(i).getLabel().equals(label)) return menu.getItem(i);
        }
        throw new AssertionError("no menu item " + label);
    }

    static void menu(String label) throws Exception {
        MenuItem item = menuItem(label);
        onEventThread(() -> fire(item, label));
    }

    static void menuLater(String label) {
        MenuItem item = menuItem(label);
        EventQueue.invokeLater(() -> fire(item, label));
    }

    static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    static Button button(Container container, String label) {
        for (Button b : all(container, Button.class)) if (b.getLabel().equals(label)) return b;
        throw new AssertionError("no button " + label);
    }

    /** Waits for the showing dialog with this title. */
    static Dialog dialog(String title) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) found[0] = (Dialog) w;
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the showing dialog with this title by pressing one of its buttons, and waits for
     *  the handler that opened it to finish. */
    static void answer(String title, String buttonLabel) throws Exception {
        Dialog d = dialog(title);
        press(button(d, buttonLabel));
        waitFor(() -> !d.isShowing());
        onEventThread(() -> { });
    }

    /** Sets a box of Edit > Preferences as a click would: 0 halt on errors, 1 shift on insert/delete. */
    static void preference(int box, boolean on) throws Exception {
        menu("Preferences");
        Dialog prefs = dialog("Preferences Dialog");
        Checkbox check = all(prefs, Checkbox.class).get(box);
        onEventThread(() -> {
            check.setState(on);
            check.dispatchEvent(new ItemEvent(check, ItemEvent.ITEM_STATE_CHANGED, check, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            prefs.dispose();
        });
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }

    static void assertRows(String... rows) {
        for (int i = 0; i < rows.length; i++) assertEquals("row " + i, rows[i], Globals.memoryInputFields[i].getText());
    }

    static String register(int r) {
        return Globals.registerOutputLabels[r].getText();
    }
}
