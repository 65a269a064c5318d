// Stand-in für den Chat-Server, mit dem der ChatClient spricht; der echte
// Server gehört nicht zu diesem Projekt. Start: java stubs/ChatServer.java 4711
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer
{
    private static List<PrintWriter> alleClients =
        new CopyOnWriteArrayList<> ();


    /**
     * Wartet auf diesem Rechner auf Port args[0] auf Clients
     * und bedient jeden in einem eigenen Thread.
     */
    public static void main (String[] args) throws IOException
    {
        ServerSocket serverSocket = new ServerSocket (
            Integer.parseInt (args[0]), 50, InetAddress.getLoopbackAddress ());
        while (true)
        {
            Socket clientSocket = serverSocket.accept ();
            new Thread (() -> bediene (clientSocket)).start ();
        }
    }


    /**
     * Gibt jede Zeile des Clients an alle Clients weiter,
     * bis "quit" kommt; dann antwortet er "Bye." und schließt.
     */
    private static void bediene (Socket clientSocket)
    {
        PrintWriter gibAnClient = null;
        try (clientSocket)
        {
            BufferedReader liesVomClient = new BufferedReader (
                new InputStreamReader (
                    clientSocket.getInputStream ()));
            gibAnClient =
                new PrintWriter (clientSocket.getOutputStream (), true);
            alleClients.add (gibAnClient);
            for (String clientZeile = liesVomClient.readLine ();
                 clientZeile != null && !clientZeile.equals ("quit");
                 clientZeile = liesVomClient.readLine ())
            {
                for (PrintWriter client : alleClients)
                    client.println (clientZeile);
            }
            alleClients.remove (gibAnClient);
            gibAnClient.println ("Bye.");
        } catch (IOException e)
        {
            // Client ist weggegangen: vergessen
            alleClients.remove (gibAnClient);
        }
    }
}
