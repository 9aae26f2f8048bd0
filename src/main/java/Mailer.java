/**
 * Created by File > Email Code: opens the email dialog.
 */
public class Mailer {

    public Mailer() {
        Globals.saveWindow.promptSave();
    }
}
