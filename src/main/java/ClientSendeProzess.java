import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ClientSendeProzess implements Runnable
{
    private Socket meinSocket;


    /**
     * Konstruktor bekommt das Socket übergeben,
     * das er verwenden soll, um Zeichen an den Server
     * zu senden.
     */
    public ClientSendeProzess (Socket s)
    {
        meinSocket = s;
    }


    /**
     * Hauptfunktion von ClientSendeProzess
     */
    @Override
    public void run ()
    {
        String tastaturZeile;
        try
        {
            PrintWriter gibAnServer =
                new PrintWriter (meinSocket.getOutputStream (), true);
            BufferedReader liesVonTastatur = new BufferedReader (
                new InputStreamReader (System.in) );

            // Schleife zum Lesen von der Tastatur.
            // Wiederhole bis "quit" eingegeben wird oder die Eingabe endet.
            do
            {
                tastaturZeile = liesVonTastatur.readLine ();
                if (tastaturZeile != null)
                    gibAnServer.println (tastaturZeile);
                if (gibAnServer.checkError ())
                    throw new IOException ("Senden fehlgeschlagen");
            } while (tastaturZeile != null && !tastaturZeile.equals ("quit"));
            // Closes System.in; when input ends without "quit", the socket's output is shut down, so
            // the server sees the end too.
            liesVonTastatur.close ();
            if (tastaturZeile == null && !meinSocket.isClosed ())
                meinSocket.shutdownOutput ();
        } catch (IOException e)
        {
            System.err.println ("Keine Verbindung beim Senden.");
        }
    }
}
