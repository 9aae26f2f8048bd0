/*
 * Shows a piece of text as a Label that turns into an editable TextField when clicked, and back
 * into a label when Enter is pressed or the field loses focus. Both widgets are cards in one
 * CardLayout: the label is added first and the field, created on the first click, is added last,
 * so first and last choose between them. setText keeps the text member, the label and any existing
 * field in step, and each switch copies the visible widget's text into the other.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class FieldLabel extends Container {

    String text;
    /**
     * Set to "textField" or "label" by the switch methods and read only by toString; it stays null
     * until the first switch.
     */
    String currentState;
    Label thisLabel = new Label();
    TextField thisField;
    CardLayout mainLayout = new CardLayout();
    Color foreground, background;

    public FieldLabel(String text) {
        this.setText(text);
        this.initWidgits();
    }

    private void initWidgits() {
        this.setLayout(mainLayout);
        this.setText(text);
        this.initLabel();
    }

    private void initLabel() {
        this.add("thisLabel", thisLabel);
        thisLabel.addMouseListener(new MouseGrabber());
    }

    private void initTextField() {
        // The field is added once, after the label, so mainLayout.last in showTextField shows it.
        thisField = new TextField(text);
        this.add("thisField", thisField);
        thisField.addFocusListener(new FocusGrabber());
        thisField.addKeyListener(new KeyGrabber());
    }

    /**
     * Creates the field on first use and copies the label's text into it. It then selects all of
     * it so that typing replaces it, and shows the last card.
     */
    private void showTextField() {
        if(thisField == null) this.initTextField();
        this.setText(thisLabel.getText());
        thisField.selectAll();
        thisField.requestFocus();
        currentState = "textField";
        mainLayout.last(this);
    }

    private void showLabel() {
        // Copies the edited text back into the label before flipping to the first card. This is
        // only reached from the field's own listeners, so thisField is already set.
        this.setText(thisField.getText());
        currentState = "label";
        mainLayout.first(this);
    }

    @Override
    public void setBackground(Color background) {
        this.background = background;
    }

    @Override
    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public void setText(String text) {
        this.text = text;
        this.thisLabel.setText(text);
        // The field stays null until the first click, so before then only the label is updated.
        if(this.thisField != null) {
            this.thisField.setText(text);
        }
    }

    @Override
    public String toString() {
        return "FieldLabel: state: " + currentState + " Text: " + text;
    }

    class MouseGrabber implements MouseListener {

        public void mouseClicked(MouseEvent e) {
            FieldLabel.this.showTextField();
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }
    }

    class FocusGrabber implements FocusListener {

        public void focusGained(FocusEvent e) {
        }

        public void focusLost(FocusEvent e) {
            FieldLabel.this.showLabel();
        }
    }

    class KeyGrabber implements KeyListener {

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                FieldLabel.this.showLabel();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }
}
