import java.io.IOException;

/**
 * Created by File > Email Code: opens the email dialog, and mails what its Send button builds
 * through MailIO.
 */
public class Mailer {

    public Mailer() {
        // The dialog is modal, so the Send button reaches this mailer before the constructor returns.
        Globals.mail = this;
        Globals.saveWindow.pack();
        Globals.saveWindow.promptSave();
    }

    /**
     * The address is both sender and recipient. A failed send is shown to the user, and the
     * connection is closed either way.
     */
    public void send(String address, String subject, String message) {
        MailIO mailIO = null;
        try {
            mailIO = new MailIO(address);
            mailIO.send(address, subject, message);
        } catch (Exception e) {
            System.out.println(e);
            Globals.errorDialog("Email could not be sent.");
        } finally {
            try {
                if (mailIO != null && mailIO.sock != null) mailIO.sock.close();
            } catch (IOException e) {
                System.out.println(e);
            }
        }
    }
}
