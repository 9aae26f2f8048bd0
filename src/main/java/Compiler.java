import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Sets up the frame that holds the compiler interface (CompilerGUI) and shows it.

public class Compiler 
{
	
	public Compiler(Frame frame) 
	{
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension d = tk.getScreenSize();
		int screenHeight = d.height;
		int screenWidth = d.width;
		
		Globals.rootObj = frame;
 		// The frame's corner sits at a quarter of the screen size; on a 1920x1080 screen it opens
 		// at (480,270), always 800x550.
 		Globals.rootObj.setBounds(screenWidth/4, screenHeight/4, 800, 550);
		Globals.mainGUI = new CompilerGUI(Globals.rootObj); // create the interface
		
		Globals.rootObj.setLayout(new BorderLayout()); 
		Globals.rootObj.add(Globals.mainGUI, "Center"); // add the interface
		
		frame.addWindowListener(new WindowAdapter() 
		{ 
			public void windowClosing(WindowEvent e) 
			{ 
				try 
					{ 
						System.exit(0); // if exiting is refused, just close the window
					} 
				catch(Exception ex) 
				{ 
					e.getWindow().dispose(); 
				} 
			}
		}); 
		Globals.rootObj.setTitle(Globals.TITLE);
		begin();
	} // Compiler() constructor
	
	public static void main(String[] args)
	{
		// The application mails through the host of its own code base: a file: URL names none,
		// which is this machine.
		Globals.codeBaseURL = Compiler.class.getProtectionDomain().getCodeSource().getLocation();
		new Compiler(new Frame());
	}
	
	void begin() 
	{
		Globals.mainGUI.initWidgits();
		// Widgets are built before the frame is shown, and action listeners are attached only once
		// it is visible.
		Globals.rootObj.setVisible(true);
		Globals.mainGUI.addActionStuff();
	}
}
