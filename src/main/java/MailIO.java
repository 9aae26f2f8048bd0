import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/*
 * This class handles sending an email through the mail host
 * the applet was loaded from.
 **/

public class MailIO {
    
    // The final EOL characters . . . 
    static final String EOL = "\r\n";
    
    // Settings for our default gregorian calendar instance.
    GregorianCalendar gc;
    Date d;
    
    // Our network settngs
    String mailhost;
    int port = 25;		// Default to standard SMTP port
    String localHostName;	
    InetAddress localhost;
	
	// Our basic SMTP/RFC822 Settings (Defaults)
    String sender = "";
    String subject = "Applet Test Message";
    String recipient = "recipient@mail.example";
    String message = "This is a test message. Please disregard.";
    
    // The buffer for our writing socket
    BufferedWriter send = null;
    
    // Make the buffer for our reading socket
    BufferedReader reply = null;
    
    // The socket for our connection
    Socket sock = null;
	
	/**
	 * The connection opens here, to port 25 on the host the code base came from. A failure is only
	 * printed, leaving send and reply null, and send() then throws.
	 */
	public MailIO(String _sender) {
		sender = _sender;
		gc = new GregorianCalendar(TimeZone.getDefault());
	    
        mailhost = Globals.codeBaseURL.getHost();		
        System.out.println("mailhost = " + mailhost);
	    
        try {
            sock = new Socket(mailhost,port);
            reply = new BufferedReader(
			                new InputStreamReader(
						     sock.getInputStream()));
            
            send = new BufferedWriter(
			                new OutputStreamWriter(
						     sock.getOutputStream()));
        }
        catch  (Exception e) {
            System.out.println(e);
        }
	}
	
	public void send(String _recipient, String _subject, String _message) 
	       throws IOException {
	    
	    System.out.println("send() method called...");
	    if (reply == null) throw new IOException("No connection to " + mailhost);
	    
	    // No address at first.
	    localhost = null;
	    
	    recipient = _recipient;
		subject = _subject;
		message = _message;
		
	    try {
	    // If the lookup fails, localHostName keeps its earlier value, which is null on the first call.
	    localhost = InetAddress.getLocalHost();
	    localHostName = localhost.getHostName();
	    System.out.println("localhost is: " + localhost);
	    }
	    catch (UnknownHostException ioe) {
	        System.out.println("No local IP address found.");
	    }
	    
		// The server greeting must start with 220 before any command is sent.
		String rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("220")) {
			throw new ProtocolException(rString);
		}
		
		quicksend("EHLO " + localHostName);
		
		// EHLO reply lines are read up to the last one, which has a space after 250 where the
		// others have a dash.
		do {
		    rString = reply.readLine();
		    System.out.println(rString);
		    if (!rString.startsWith("250")) {
				throw new ProtocolException(rString);
			}
		} while (rString.startsWith("250-"));
		
		quicksend("RSET");
		
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("250")) {
			throw new ProtocolException(rString);
		}
		
		// singleLine turns CR and LF into spaces, so a value cannot end the command line and start
		// another.
		quicksend("MAIL FROM:<" + singleLine(sender) + ">");
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("250")) {
			throw new ProtocolException(rString);
		}
		
		quicksend("RCPT TO:<" + singleLine(recipient) + ">");
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("250")) {
			throw new ProtocolException(rString);
		}
		
		quicksend("DATA");
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("354")) {
			throw new ProtocolException(rString);
		}
		
		quicksend("X-Sender: CS160 Compiler Applet");
		quicksend("X-Mailer: CS160 Compiler Applet");
		quicksend("Date: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(gc.toZonedDateTime()));
		quicksend("To: " + singleLine(recipient));
		quicksend("From: CS160 Compiler Applet <" + singleLine(sender) + ">");
		quicksend("Subject: " + singleLine(subject));
		quicksend("Mime-Version: 1.0");
		quicksend("Content-Type: text/plain; charset=\"us-ascii\"; format=flowed");	
		// quicksend writes EOL alone with no second line break, giving the blank line that
		// separates headers from body.
		quicksend(EOL);
		quicksend(dotStuff(message));
		quicksend(EOL);
		// A lone "." line ends the DATA section, after which the server must answer 250.
		quicksend(".");
		
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("250")) {
			throw new ProtocolException(rString);
		}
		
		quicksend("QUIT");
		rString = reply.readLine();
		System.out.println(rString);
		if (!rString.startsWith("221")) {
			throw new ProtocolException(rString);
		}

	}
	
	private static String singleLine(String value) {
		return value.replace('\r', ' ').replace('\n', ' ');
	}
	
	private static String dotStuff(String text) {
		// The limit -1 keeps trailing empty strings, so trailing line breaks survive. Any mix of
		// endings becomes CRLF, so "a\n.b" gives "a\r\n..b".
		String[] lines = text.split("\r\n|\r|\n", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				sb.append(EOL);
			}
			// A leading dot is doubled so a body line of "." is not read as the end of data.
			if (lines[i].startsWith(".")) {
				sb.append('.');
			}
			sb.append(lines[i]);
		}
		return sb.toString();
	}
	
	public  void quicksend(String m) {
	    // Just instroduce some exception handling here . . .
		try {
		    System.out.println(m);
		    send.write(m,0,m.length());
		    // EOL itself gets no second EOL, so quicksend(EOL) yields exactly one line break.
		    if (!m.equals(EOL)) {
			    send.write(EOL,0,EOL.length());
			}
			// Each line is flushed so the server has the full command before the reply is read.
			send.flush();
	    } 
	    catch (IOException ioe) {
	        // Write errors are only printed; send() meets them at its next readLine.
	        System.out.println(ioe);
	    }
	}
	
}
