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
            } while (tastaturZeile != null && !tastaturZeile.equals ("quit"));
            // Closes System.in but not the socket, so the receiving thread keeps running until the
            // server ends.
            liesVonTastatur.close ();
        } catch (IOException e)
        {
            System.err.println ("Keine Verbindung beim Senden.");
        }
    }
}
