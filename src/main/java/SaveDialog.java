/*
 * A modal Save dialog collects an email address, a subject and optional comments, then mails them
 * with a block of code text. The constructor lays out the widgets and then wires the three buttons
 * to one ActionGrabber, and promptSave shows the dialog. Send first checks that the address
 * contains an '@'. It then records the address in Globals.lastEmail, builds the message from the
 * comments (only while their area is shown) plus Globals.findCode(), hands it to Globals.mail.send
 * and disposes the dialog. Comments toggles the text area and resizes the window, while Cancel or
 * closing the window disposes without sending.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//this window prompts the user for an email address, a subject and
//optional comments, and builds a message from them and the code

public class SaveDialog extends Dialog {
	/**
	 * Shared between the Comments toggle and send(): it decides both the window height and whether
	 * the comment text goes into the message.
	 */
	private boolean commentsVisible = false;
	private ActionGrabber actionHandler = new ActionGrabber();
	private Panel gridBagPanel = new Panel();
	private Panel buttonPanel = new Panel();
	private TextArea commentsArea = new TextArea();
	private TextField emailField = new TextField();
	private TextField subjectField = new TextField();
	private Button comments = new Button("Comments");
	private Button cancel = new Button("Cancel");
	private Button send = new Button("Send");
	private Label email = new Label("Email:");
	private Label subject = new Label("Subject:");
	private Frame owner;

	public SaveDialog(Frame frame) {
		super(frame);
		owner = frame;
		// Closing the window by its frame only disposes it, so nothing is sent.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				e.getWindow().dispose();
			}
		});
		this.setTitle("Save");
		// Because the dialog is modal, show() in promptSave blocks the caller until Send, Cancel
		// or a window close disposes it.
		this.setModal(true);
		this.setResizable(true);
		initWidgits();
		addActionStuff();
	}
	//this method builds the dialog
	private void initWidgits() {
		this.setLayout(new BorderLayout());
		setColor();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		gridBagPanel.setLayout(gridBag);
	
		// One constraints object is reused for every add, so any field not reset carries over; for
		// example weightx stays 100 for subjectField and is zeroed before the button row.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 0;
		gridBagPanel.add(email , constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 1;
		gridBagPanel.add(subject , constraints);
		
		// Both fields span columns 1 and 2 with weightx 100 and horizontal fill, so they take all
		// extra width while the labels keep their natural size.
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 100;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagPanel.add(emailField , constraints);
		
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 1;
		gridBagPanel.add(subjectField , constraints);
		
		// The button row spans all three columns under the fields; fill NONE keeps the button
		// panel from stretching.
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 3;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		buttonPanel.add(comments);
		buttonPanel.add(send);
		buttonPanel.add(cancel);
		gridBagPanel.add(buttonPanel ,constraints);
		
		// The area starts hidden but is already placed in Center, so showing it lets it take the
		// height that showComments adds.
		commentsArea.setVisible(false);
		add(gridBagPanel,"North");	
		add(commentsArea,"Center");
		
		
	}
	


	private void setColor() {
		setBackground(OurColors.outer);
		setForeground(OurColors.titles);
		gridBagPanel.setBackground(OurColors.outer);
		gridBagPanel.setForeground(OurColors.titles);
		buttonPanel.setBackground(OurColors.outer);
		buttonPanel.setForeground(OurColors.titles);

		email.setBackground(OurColors.outer);
		email.setForeground(OurColors.titles);
		subject.setBackground(OurColors.outer);
		subject.setForeground(OurColors.titles);

		commentsArea.setBackground(OurColors.fieldBack);
		commentsArea.setForeground(OurColors.fieldFore);
		emailField.setBackground(OurColors.fieldBack);
		emailField.setForeground(OurColors.fieldFore);
		subjectField.setBackground(OurColors.fieldBack);
		subjectField.setForeground(OurColors.fieldFore);

		comments.setBackground(OurColors.buttonBack);
		comments.setForeground(OurColors.buttonFore);
		cancel.setBackground(OurColors.buttonBack);
		cancel.setForeground(OurColors.buttonFore);
		send.setBackground(OurColors.buttonBack);
		send.setForeground(OurColors.buttonFore);
	}

	//this method sets the visibilty of the comment text area
	public void showComments(boolean visible) {
		commentsVisible = visible;
		if (visible) {
			// Showing adds 100 pixels and hiding removes 100, so a toggle pair restores the size,
			// e.g. 300 high becomes 400 and then 300 again.
			this.setSize(getBounds().width,getBounds().height+100);
			commentsArea.setVisible(visible);
			validate();
		}
		else {
			commentsArea.setVisible(visible);
			this.setSize(getBounds().width,getBounds().height-100);
			validate();
		}
	}

	//this method remembers the email address, builds the message
	//from the comments and the code, and mails it through Globals.mail
	private void send() {
		Globals.lastEmail = emailField.getText();
		String email =emailField.getText();
		String subject = subjectField.getText();
		// The message is the comments, a blank line and then the code text; with the area hidden,
		// any typed comments are left out and only the code is sent.
		String message = "";
		if (commentsVisible) {
			String commentsStr = commentsArea.getText();
			message = message + commentsStr + "\n\n";
		}
		message = message + Globals.findCode();
		Globals.mail.send(email, subject, message);
	}
	
	public String getComments() {
	    return commentsArea.getText();
	}
	
	public void setEmail(String email) {
	    emailField.setText(email);
	}

	//this method will grab the hexCode and converts it to a workable format
	private String findCode() {
		// The code block is 128 lines between --Code-- and --EndCode-- markers, each line joining
		// Globals.toHex of four consecutive MemoryAddress entries, so entries 0 to 511 are read.
		Commands.getInput();
		String code = "--Code--\n";

		for(int x = 0; x < 128; x++) {
			code = code + Globals.toHex(Globals.MemoryAddress[4*x]) +
				Globals.toHex(Globals.MemoryAddress[4*x+1]) +
				Globals.toHex(Globals.MemoryAddress[4*x+2]) +
				Globals.toHex(Globals.MemoryAddress[4*x+3]) + "\n";

		}
		return(code + "--EndCode--");
	}

	private void closeWin() {
		dispose();
	}
	
	public void promptSave() {
		System.out.println("Showing dialog..");
		this.show();
	}
	

	public void addActionStuff() {
		cancel.addActionListener(actionHandler);
		comments.addActionListener(actionHandler);
		send.addActionListener(actionHandler);		
	}

	class ActionGrabber implements ActionListener{
	    public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			// AWT buttons use their label as the default action command, so these strings must
			// match the button labels.
			if(command.equals("Cancel")) {
				System.out.println("SaveDialog -> Cancel pressed");
				closeWin();
			}
			else if(command.equals("Comments")) {
				showComments(!commentsVisible);
				System.out.println("SaveDialog -> Comments pressed");
			}
			else if(command.equals("Send")) {
				System.out.println("SaveDialog -> Send pressed"); 
				String tmpStr = emailField.getText();
				// The only check is for an '@'; on failure an error dialog appears and this dialog
				// stays open so the address can be corrected.
				if(tmpStr.indexOf('@') != -1) { //address must contain an @
				    send();
				    closeWin();
				}
				else {
				    Globals.errorDialog("Email address is not valid");
				}
			}
		}
	}
}
