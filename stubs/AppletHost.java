/*
 * Stand-in for the web browser that hosts the simulator as an applet: no browser that runs applets
 * can be had here. Like a browser loading the page, it creates CompilerApplet, hands it an
 * AppletStub whose code base is the URL in the first argument (default http://localhost/), and
 * calls init() and start(). After `mvn -B compile`:
 *     java -cp target/classes stubs/AppletHost.java [codeBaseURL]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

public class AppletHost {

    public static void main(String[] args) throws Exception {
        final URL codeBase = new URL(args.length > 0 ? args[0] : "http://localhost/");
        CompilerApplet applet = new CompilerApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();
    }
}
