/*
 * Shows a resizable dialog with a text area through which the program's code is exported or
 * imported. The constructor colours and lays out the widgets and registers one shared
 * ActionGrabber on all three buttons; ioPort() then shows the dialog. Export fills the area from
 * Globals.findCode(), Import hands the area's text to Commands.getInput, refreshes the Globals
 * text fields and closes, and Close or the window's close box disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IODialog extends Dialog {

	private ActionGrabber actionHandler = new ActionGrabber();

	private TextArea ioArea = new TextArea();

	private Panel buttonPanel = new Panel();
	private Panel buttonPanel2 = new Panel();
	private Panel ioPanel = new Panel();
	private Panel cancelPanel = new Panel();

	private Button exporter = new Button("Export");
	private Button importer = new Button("Import");

	private Button close = new Button("Close");
	private Label areaLabel = new Label("Import/Export");

	private Frame owner;

	private void setColor() {
		buttonPanel.setBackground(OurColors.outer);
		buttonPanel.setForeground(OurColors.titles);

		buttonPanel2.setBackground(OurColors.outer);
		buttonPanel2.setForeground(OurColors.titles);

		ioPanel.setBackground(OurColors.outer);
		ioPanel.setForeground(OurColors.titles);

		cancelPanel.setBackground(OurColors.outer);
		cancelPanel.setForeground(OurColors.titles);

		exporter.setBackground(OurColors.buttonBack);
		exporter.setForeground(OurColors.buttonFore);

		importer.setBackground(OurColors.buttonBack);
		importer.setForeground(OurColors.buttonFore);

		close.setBackground(OurColors.buttonBack);
		close.setForeground(OurColors.buttonFore);

		areaLabel.setBackground(OurColors.outer);
		areaLabel.setForeground(OurColors.titles);

		ioArea.setBackground(OurColors.fieldBack);
		ioArea.setForeground(OurColors.fieldFore);
	}

	public IODialog(Frame parent) {
		super(parent);
		owner = parent;
		// The close box disposes without clearing the text area, unlike the Close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				e.getWindow().dispose();
			}
		});
		setResizable(true);
		initWidgits();
		addActionStuff();
	}

	private void initWidgits() {
		setColor();
		setLayout(new BorderLayout());

		ioPanel.setLayout(new BorderLayout());
		cancelPanel.setLayout(new BorderLayout());

		// A component has one parent in AWT, so the later add to ioPanel moves areaLabel there,
		// leaving buttonPanel2 alone in cancelPanel.
		cancelPanel.add(buttonPanel2, "South");
		cancelPanel.add(areaLabel, "Center");

		buttonPanel.add(importer);
		buttonPanel.add(exporter);
		buttonPanel.add(close);

		ioPanel.add(areaLabel, "North");
		ioPanel.add(ioArea, "Center");
		ioPanel.add(buttonPanel, "South");

		add(ioPanel, "Center");
		add(cancelPanel, "East");
	}

	public void ioPort() {
		show();
	}

	private void closeWin() {
		// Clearing before dispose means a reopened dialog starts with an empty area.
		ioArea.setText("");
		dispose();
	}

	private void exportCode() {
		ioArea.setText(Globals.findCode());
	}

	private void importCode() {
		// Text fields are refreshed after getInput so they show what it stored; the dialog then
		// closes and clears.
		Commands.getInput(ioArea.getText());
		Globals.updateTextfields();
		closeWin();
	}

	private void addActionStuff() {
		close.addActionListener(actionHandler);
		importer.addActionListener(actionHandler);
		exporter.addActionListener(actionHandler);
	}

	class ActionGrabber implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A Button's action command defaults to its label, so these strings must match the
			// button captions.
			String command = e.getActionCommand();
			if (command.equals("Close")) {
				System.out.println("IODialog -> Close pressed");
				closeWin();
			} else if (command.equals("Export")) {
				System.out.println("IODialog -> Export pressed");
				exportCode();
			} else if (command.equals("Import")) {
				System.out.println("IODialog -> Import pressed");
				importCode();
			}
		}

	}

}
