/*
 * Tests a chat client against a ServerSocket on a free local port, feeding its keyboard through a
 * replaced System.in and capturing System.out and System.err in byte buffers. Each test plays the
 * server side by hand: it accepts the client's connection, checks the lines the client sends, and
 * then answers or closes. The tests rely on main and starteClient returning while the conversation
 * goes on, because the server accepts only after these calls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChatClientTest
{
    /**
     * JUnit creates a new instance for each test, so the original streams are saved and both
     * buffers start empty every time.
     */
    private InputStream altesIn = System.in;
    private PrintStream altesOut = System.out;
    private PrintStream altesErr = System.err;
    private ByteArrayOutputStream ausgabe = new ByteArrayOutputStream ();
    private ByteArrayOutputStream fehler = new ByteArrayOutputStream ();


    @Before
    public void umleiten ()
    {
        // Autoflush makes each println reach the buffer before the assertions read it.
        System.setOut (new PrintStream (ausgabe, true));
        System.setErr (new PrintStream (fehler, true));
    }


    @After
    public void zuruecksetzen ()
    {
        // System.in is restored too, because the tests replace it themselves.
        System.setIn (altesIn);
        System.setOut (altesOut);
        System.setErr (altesErr);
    }


    @Test (timeout = 10000)
    public void sendetEmpfaengtUndEndetBeiBye () throws Exception
    {
        System.setIn (new ByteArrayInputStream (
            "Hallo\nquit\nnicht gesendet\n".getBytes ()));
        try (ServerSocket server = new ServerSocket (0))
        {
            ChatClient.main (new String[] {"localhost",
                                           "" + server.getLocalPort ()});
            Socket s = server.accept ();
            BufferedReader liesVomClient = new BufferedReader (
                new InputStreamReader (s.getInputStream ()));
            assertEquals ("Hallo", liesVomClient.readLine ());
            assertEquals ("quit", liesVomClient.readLine ());
            // Two lines go out in one println; the client must print the greeting but stop at
            // "Bye." without printing it.
            new PrintWriter (s.getOutputStream (), true)
                .println ("Willkommen\nBye.");
            // Der Empfänger schließt nach "Bye." das Socket
            assertNull (liesVomClient.readLine ());
        }
        assertEquals ("Willkommen" + System.lineSeparator (),
                      ausgabe.toString ());
        // Endet die Eingabe ohne "quit", erfährt der Server das Ende
        System.setIn (new ByteArrayInputStream (new byte[0]));
        try (ServerSocket server = new ServerSocket (0))
        {
            ChatClient.starteClient ("localhost", server.getLocalPort ());
            Socket s = server.accept ();
            assertEquals (-1, s.getInputStream ().read ());
            s.close ();
        }
    }


    @Test (timeout = 10000)
    public void empfaengerEndetWennServerSchliesst () throws Exception
    {
        PipedOutputStream tastatur = new PipedOutputStream ();
        // A pipe keeps the keyboard open and blocking, which is why the client runs in its own
        // thread and is joined at the end.
        System.setIn (new PipedInputStream (tastatur));
        try (ServerSocket server = new ServerSocket (0))
        {
            Thread client = new Thread (() ->
                ChatClient.starteClient ("localhost", server.getLocalPort ()));
            client.start ();
            Socket s = server.accept ();
            new PrintWriter (s.getOutputStream (), true).println ("Hallo");
            // Half-closing lets the test still read from the client and see it close the socket.
            s.shutdownOutput ();
            // Der Empfänger schließt das Socket
            assertEquals (-1, s.getInputStream ().read ());
            // Danach Getipptes geht nicht still verloren
            tastatur.write ("verloren\n".getBytes ());
            tastatur.close ();
            client.join ();
        }
        assertEquals ("Hallo" + System.lineSeparator (), ausgabe.toString ());
        assertEquals ("Keine Verbindung beim Senden." + System.lineSeparator (),
                      fehler.toString ());
    }


    @Test (timeout = 10000)
    public void meldetVerbindungsfehler () throws Exception
    {
        // The reserved .invalid domain never resolves, which triggers the unknown-host message.
        ChatClient.starteClient ("nosuchhost.invalid", 4711);
        int freierPort;
        try (ServerSocket server = new ServerSocket (0))
        {
            // The port is free again once the server closes, so connecting there is refused.
            freierPort = server.getLocalPort ();
        }
        ChatClient.starteClient ("localhost", freierPort);
        assertEquals ("Finde nosuchhost.invalid nicht." + System.lineSeparator ()
                      + "Keine Verbindung zu localhost." + System.lineSeparator (),
                      fehler.toString ());
    }
}
