import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sends one command to the switch's web CLI, as a GET of "http://" + ipAddress + command, and
 * returns the whole page it answers with. An I/O error is printed and gives "".
 */
public class CLI
{
  public String ExecuteCLI(String ipAddress, String command)
  {
    try
    {
      InputStream in = new URL("http://" + ipAddress + command).openStream();
      String page = new String(in.readAllBytes());
      in.close();
      return page;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return "";
    }
  }
}
