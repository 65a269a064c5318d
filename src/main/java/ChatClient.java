import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class ChatClient
{
    private Socket meinSocket = null;

    /**
     * Konstruktor von ChatClient.
     * Öffnet Socket, der mit dem Server serverName
     * auf Port portNr verbunden ist.
     */
    private ChatClient (String serverName, int portNr)
    {
        try
        {
               meinSocket = new Socket (serverName, portNr);
        } catch (UnknownHostException e)
        {
               System.err.println ("Finde " + serverName + " nicht.");
        } catch (IOException e)
        {
               System.err.println ("Keine Verbindung zu "
                                   + serverName + ".");
        }
    }


    /**
     * Startet den Client: args[0] ist der Servername, args[1] die Portnummer.
     */
    public static void main (String[] args)
    {
        starteClient (args[0], Integer.parseInt (args[1]));
    }


    public Socket gibSocket ()
    {
        return meinSocket;
    }


    /**
     * Erzeuge ClientEmpfangsProzess-Thread und
     * führe ClientSendeProzess selbst aus.
     */
    public static void starteClient (String serverName, int portNr)
    {
        // Connection errors are printed, not thrown, so the caller cannot tell whether connecting
        // succeeded.
        ChatClient client =
            new ChatClient (serverName, portNr);
        // Always true after a constructor call, so only the socket check below decides whether the
        // client starts.
        if (client != null)
        {
            Socket clientSocket = client.gibSocket ();
            // The socket stays null when the constructor caught an error; then nothing is started
            // and the method just returns.
            if (clientSocket != null)
            {
                // Prozess ClientEmpfaengt
                new Thread (new ClientEmpfangsProzess (clientSocket))
                    .start ();
                // Prozess ClientSendet
                new ClientSendeProzess (clientSocket).run ();
            }
        }
    }
}
