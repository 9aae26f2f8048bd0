/*
 * Stand-in for the mail server that File > Email Code sends through, so a send can be tried on
 * this machine. It listens on 127.0.0.1 port 25 (root may bind it), serves one client at a time,
 * answers as a mail server does (a multi-line EHLO reply, an error for a line that is no command),
 * and prints each message it receives: envelope, headers and body, with the dot-stuffing undone.
 * Start it before sending:
 *     java stubs/SmtpServer.java
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SmtpServer {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(25, 5, InetAddress.getByName("127.0.0.1"));
        System.out.println("SMTP stand-in listening on 127.0.0.1:25");
        while (true) {
            try (Socket client = server.accept()) {
                serve(new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII")),
                      new PrintWriter(client.getOutputStream(), true));
            } catch (Exception e) {
                System.out.println("connection ended: " + e);
            }
        }
    }

    static void serve(BufferedReader in, PrintWriter out) throws Exception {
        String from = "";
        List<String> to = new ArrayList<>();
        reply(out, "220 localhost SMTP stand-in ready");
        String line;
        while ((line = in.readLine()) != null) {
            String command = line.toUpperCase();
            if (line.isEmpty()) {
                reply(out, "500 Syntax error, command unrecognized");
            } else if (command.startsWith("EHLO")) {
                String[] lines = {"localhost", "PIPELINING", "SIZE 1048576", "8BITMIME", "HELP"};
                for (int i = 0; i < lines.length; i++) reply(out, "250" + (i < lines.length - 1 ? "-" : " ") + lines[i]);
            } else if (command.startsWith("RSET")) {
                from = "";
                to.clear();
                reply(out, "250 OK");
            } else if (command.startsWith("MAIL FROM:")) {
                from = line.substring(10).trim();
                reply(out, "250 OK");
            } else if (command.startsWith("RCPT TO:")) {
                to.add(line.substring(8).trim());
                reply(out, "250 OK");
            } else if (command.equals("DATA")) {
                reply(out, "354 End data with <CR><LF>.<CR><LF>");
                StringBuilder data = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    data.append(line.startsWith(".") ? line.substring(1) : line).append('\n');
                }
                System.out.println("=== message from " + from + " to " + String.join(", ", to) + " ===");
                System.out.print(data);
                System.out.println("=== end of message ===");
                System.out.flush();
                reply(out, "250 OK: message accepted");
            } else if (command.equals("QUIT")) {
                reply(out, "221 Bye");
                return;
            } else {
                reply(out, "502 Command not implemented");
            }
        }
    }

    static void reply(PrintWriter out, String line) {
        out.print(line + "\r\n");
        out.flush();
    }
}
