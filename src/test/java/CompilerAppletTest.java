/*
 * Checks that starting the applet records the applet and its code base in Globals, and puts both
 * the simulator window and its memory list on screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import org.junit.Test;

/** The start of the program as an applet, with a page's code base handed in by its host. */
public class CompilerAppletTest {

    @Test
    public void appletStartKeepsItsCodeBaseAndOpensTheWindow() throws Exception {
        URL codeBase = new URL("http://localhost/machine/");
        CompilerApplet applet = new CompilerApplet();
        // init() reads the code base through this stub, so the URL reaches Globals without a
        // browser; the stub's other methods return fixed answers.
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        assertSame(applet, Globals.applet);
        assertEquals(codeBase, Globals.codeBaseURL);
        assertTrue(Globals.rootObj.isShowing());
        assertTrue(Globals.memoryInputFields[0].isShowing());
    }
}
