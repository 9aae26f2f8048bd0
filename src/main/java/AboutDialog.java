/*
 * Builds a read-only text box placed inside its parent frame, with an Ok button that closes it.
 * The constructor sizes it from the parent's bounds, then adds widgets and colors, but never shows
 * it, so the caller must make it visible.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *	This constructs and manages the about box for the compiler.
 */
public class AboutDialog extends Dialog 
{
	private Frame parentFrame;
	
	/**
	 * Zero rows and columns leave sizing to the layout, and with only a vertical scrollbar, long
	 * lines wrap.
	 */
	TextArea mainArea = new TextArea("     A Typical Machine Language Compiler\n\n" +
												"\tWritten by:\n       Alex Sample\n" + 
												"       Jordan Example\n       Casey Placeholder\n\n" +
												"     A Typical Machine Language created by J. Glenn Brookshear, Marquette University." +
												"  The language can be found in _Computer_Scienc:_An_Overview_," + 
												" by J. Glenn Brookshear.",
												0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
	Panel southPanel = new Panel();
	Button okButton = new Button("Ok");
	
	/**
	 *	Constructs the about dialog.
	 */
	public AboutDialog(Frame parent) 
	{
		super(parent, "About");	// call to super requires parent frame
		
		parentFrame = parent;
		
		// Without this listener, clicking the 'X' will not close the window.
		this.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				// Disposing frees only this dialog; the parent frame stays open.
				e.getWindow().dispose();
			}
		}
		);
		
		// For a parent at (100,100) sized 800x550, the box lands at (366,283), 320 wide and 183
		// tall.
		this.setBounds(parentFrame.getBounds().x + 
					   (parentFrame.getBounds().width / 3),
					   parentFrame.getBounds().y + 
					   (parentFrame.getBounds().height / 3),
					   320,
					   parentFrame.getBounds().height / 3);
		
		initWidgits();
		setColor();
		okButton.requestFocus();
	}
	
	/**
	 *	Initializes the widgets on the dialog box.
	 */
	private void initWidgits() 
	{
		mainArea.setEditable(false);
		this.setLayout(new BorderLayout());
		southPanel.setLayout(new FlowLayout());
		southPanel.add(okButton);
		
		this.add(mainArea, "Center");
		this.add(southPanel, "South");
		
		okButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// The action command defaults to the button label, so renaming the button to
				// anything but "Ok" stops it closing the dialog.
				if(e.getActionCommand().equals("Ok")) 
				{
					AboutDialog.this.dispose();
				}
				
			}
		});
		
	}
	
	private void setColor() 
	{
		mainArea.setBackground(OurColors.fieldBack);
		mainArea.setForeground(OurColors.fieldFore);
		okButton.setBackground(OurColors.buttonBack);
		okButton.setForeground(OurColors.buttonFore);
		
		southPanel.setBackground(OurColors.outer);
	}
}
