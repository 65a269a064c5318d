import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class ClientEmpfangsProzess implements Runnable
{
    private Socket meinSocket;


    /**
     * Konstruktor bekommt das Socket übergeben,
     * das er empfangen auf übers Netz kommende
     * Zeichen hin überwachen soll.
     */
    public ClientEmpfangsProzess (Socket s)
    {
        meinSocket = s;
    }


    /**
     * Hauptfunktion von ClientEmpfangsProzess
     */
    @Override
    public void run ()
    {
        // Uses the platform default charset, which must match the server's encoding for
        // non-ASCII characters.
        try (BufferedReader liesVomServer = new BufferedReader (
                new InputStreamReader (
                    meinSocket.getInputStream ())))
        {
            // Schleife zum Empfangen vom Server.
            // Wiederhole bis "Bye." vom Server kommt
            for (String serverZeile =
                     liesVomServer.readLine ();
                 serverZeile != null
                 && !serverZeile.equals ("Bye.");
                 serverZeile =
                     liesVomServer.readLine () )
            {
                // gebe vom Server erhaltene Zeile aus
                System.out.println (serverZeile);
            }
            liesVomServer.close ();
            // Closing the socket here also ends the socket for the sending process, whose next
            // write then fails.
            meinSocket.close ();
        } catch (IOException e)
        {
            System.err.println ("Keine Verbindung beim Empfangen.");
        }
    }
}
