/*
 * Checks File > Email Code from end to end. The first test starts a small SMTP server program as a
 * child process, fills in the Save dialog and sends it, then reads back the message the server
 * prints. The second test sends with no server running and expects the error dialog. Both have a
 * time limit, since a dialog or socket that never answers would otherwise hang the run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;

/** File > Email Code, through the mail server stand-in on this machine's port 25. */
public class EmailCodeTest extends SimulatorTest {

    @Test(timeout = 60000)
    public void emailCodeDeliversAddressSubjectCommentsAndCode() throws Exception {
        // The java launcher runs a single source file directly. Error output is merged so all the
        // server's lines come through one reader.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SmtpServer.java")
                .redirectErrorStream(true).start();
        try {
            BufferedReader printed = new BufferedReader(new InputStreamReader(server.getInputStream()));
            // Waiting for the first printed line keeps Send from firing before the server accepts
            // connections.
            assertTrue(printed.readLine().contains("listening"));
            typeProgram("2105", "C000");
            menuLater("Email Code");
            Dialog dialog = dialog("Save");
            press(button(dialog, "Comments"));
            List<TextField> fields = all(dialog, TextField.class);
            onEventThread(() -> {
                // The first text field takes the address, which Mailer uses as both sender and
                // recipient; the second takes the subject.
                fields.get(0).setText("student@school.test");
                fields.get(1).setText("hw1");
                all(dialog, TextArea.class).get(0).setText("My first program");
            });
            press(button(dialog, "Send"));
            assertFalse(dialog.isShowing());

            String message = "";
            // Every line before the server's "=== end" marker is collected as the message.
            for (String line = printed.readLine(); !line.startsWith("=== end"); line = printed.readLine()) message += line + "\n";
            assertTrue(message.contains("\nTo: student@school.test\n"));
            assertTrue(message.contains("\nSubject: hw1\n"));
            assertTrue(message.contains("\nMy first program\n"));
            // The code block is what findCode builds from the typed rows, in lower case.
            assertTrue(message.contains("\n--Code--\n2105\nc000\n--EndCode--\n"));
            // toHex gives -1 for an empty entry, so this checks that blank memory does not show up
            // in the mail.
            assertFalse(message.contains("-1"));
            // The Date header must parse as an RFC 1123 date within a minute of now.
            ZonedDateTime sent = ZonedDateTime.parse(message.split("\nDate: ")[1].split("\n")[0], DateTimeFormatter.RFC_1123_DATE_TIME);
            assertTrue(Math.abs(Duration.between(sent, ZonedDateTime.now()).getSeconds()) < 60);
        } finally {
            server.destroy();
            server.waitFor();
        }
    }

    @Test(timeout = 60000)
    public void sendWithNoMailServerShowsAnError() throws Exception {
        typeProgram("C000");
        menuLater("Email Code");
        Dialog dialog = dialog("Save");
        onEventThread(() -> all(dialog, TextField.class).get(0).setText("student@school.test"));
        // Pressed later because Send opens a modal error dialog, which would block a press that
        // waits.
        pressLater(button(dialog, "Send"));
        assertEquals("Email could not be sent.", all(dialog("Error"), Label.class).get(0).getText());
        answer("Error", "Ok");
        // The Save dialog must close once the error is answered.
        waitFor(() -> !dialog.isShowing());
    }
}
