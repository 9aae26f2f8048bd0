/*
 * Shows a dialog of three checkboxes that set the global flags for halting on errors, shifting
 * memory cells on insert or delete, and backing up code before a run. The constructor only places
 * the dialog and arranges for it to be disposed of on close. displayDialog then colours, lays out,
 * wires and shows the widgets, in that order. Each checkbox gets its own listener tagged with a
 * name, and on every toggle that listener copies the box's new state into the matching Globals
 * flag.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
Gives the user some preference options
**/

public class PreferencesDialog extends Dialog {
   
    Panel boxes = new Panel();
    Panel labels = new Panel();
    Label haltLbl = new Label("Hald on errors.");
    Label shiftLbl = new Label ("Shift memory cells on insert/delete.");
    Label backupLbl = new Label ("Backup code before running.");
    Checkbox haltBox = new Checkbox(null);
    /**
     * Checked only on screen: Globals.shiftOn is written only when this box is toggled.
     */
    Checkbox shiftBox = new Checkbox(null, true); //shift by default
    Checkbox backupBox = new Checkbox(null);
    
    
    /* dialog constructor, positions the dialog relative to its parent */
    public PreferencesDialog(Frame parent) {
			super(parent);
			setTitle("Preferences Dialog");  
			// Places the dialog a third of the way across and a quarter of the way down the
			// parent, at a third of its width plus 20 by a fifth of its height. A 900x600 parent
			// at (0,0) gives (300,150), 320x120.
			setBounds(parent.getBounds().x + parent.getBounds().width / 3, 
				  parent.getBounds().y + parent.getBounds().height / 4, 
				  parent.getBounds().width/3 + 20, parent.getBounds().height/5);
			addWindowListener (new WindowAdapter () {
				public void windowClosing (WindowEvent e) {  
				    e.getWindow().dispose();  
				}
			    });      	
    }
    
 
    public void displayDialog () {
	initWidgits();
	drawWidgits();
	addActionStuff();
	show();
    }
	
    private void initWidgits() {
	setBackground(OurColors.outer);
	haltLbl.setForeground(OurColors.titles);
	shiftLbl.setForeground(OurColors.titles);
	backupLbl.setForeground(OurColors.titles);
    }
    
    private void drawWidgits() {
	setLayout(new BorderLayout());
	// Both grids have three rows, so adding boxes and labels in the same order lines each checkbox
	// up with its label.
	boxes.setLayout(new GridLayout(3,1));
	labels.setLayout(new GridLayout(3, 1));
	boxes.add(haltBox);
	boxes.add(shiftBox);
	boxes.add(backupBox);
	labels.add(haltLbl);
	labels.add(shiftLbl);
	labels.add(backupLbl);
	add(boxes, "West");
	add(labels, "Center");
    }
    
    private void addActionStuff() {
	haltBox.addItemListener(new ItemGrabber("Halt"));
	shiftBox.addItemListener(new ItemGrabber("Shift"));
	backupBox.addItemListener(new ItemGrabber("Backup"));
    }
 
    
    class ItemGrabber implements ItemListener{
        String name;
        public ItemGrabber(String name){
            this.name = name;
        }
        public void itemStateChanged(ItemEvent e){
	    Checkbox temp = (Checkbox) e.getItemSelectable();
            // The tag is compared against the names given in addActionStuff, and a tag matching
            // none of them changes no flag.
            if (name.equals("Halt")) {
		System.out.println("Halt on Errors toggled.");
		Globals.haltOnErrors = temp.getState();
	    }
	    if (name.equals("Shift")) {
		System.out.println("shifting toggled.");
		Globals.shiftOn = temp.getState();
	    }
	    if (name.equals("Backup")) {
		System.out.println("Backup code toggled.");
		Globals.backupCode = temp.getState();
	    }



        }//end itemStateChanged
    }//end ItemGrabber

    

}
