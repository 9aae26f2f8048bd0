import java.applet.Applet;
import java.awt.Frame;

/**
 * The start of the program when a web page loads it as an applet. It keeps itself and its code
 * base in Globals, so MailIO mails through the page's host, and opens the simulator's window.
 */
public class CompilerApplet extends Applet {

    public void init() {
        Globals.applet = this;
        Globals.codeBaseURL = getCodeBase();
        new Compiler(new Frame());
    }
}
