/*
 * STAND-IN for the managed switch, which is a device and is not rebuilt here. A small HTTP server
 * that answers the web CLI commands the applet sends from a state file that a person edits (it is
 * read again at every request, so an edit shows at the next poll), prints every request, keeps
 * each /configure/ command, and serves the applet's JNLP page, its jar and the pages that
 * restartInit reloads. It holds none of the applet's logic. From the project's root:
 *   java stubs/SwitchStandIn.java stubs/ws-c3524-xl.properties [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SwitchStandIn
{
  public static void main(String[] args) throws IOException
  {
    new SwitchStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 80, args[0]);
  }

  public SwitchStandIn(int port, String stateFile) throws IOException
  {
    this.stateFile = stateFile;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::answer);
    server.start();
    System.out.println("switch: serving " + stateFile + " on http://127.0.0.1:" + port + "/");
  }

  public void stop()
  {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException
  {
    String path = exchange.getRequestURI().getRawPath();
    String command = path.replaceFirst("^/es[0-9]+", "");
    Properties state = new Properties();
    try (Reader in = new FileReader(stateFile))
    {
      state.load(in);
    }
    System.out.println("switch: GET " + path);

    byte[] page = null;
    Matcher m;
    if (command.startsWith("/configure/"))
    {
      configured.add(path);
      page = "<HTML>OK</HTML>".getBytes();
    }
    else if (command.equals("/exec/show/device/portinfo/CR"))
      page = ("<HTML>" + state.getProperty("model") + ",</HTML>").getBytes();
    else if ((m = SLOT.matcher(command)).matches())
      page = m.group(2).equals("state") ? form(command, "\"" + state.getProperty("state" + m.group(1)) + "\"")
                                         : list(state.getProperty("slot" + m.group(1)));
    else if (command.equals("/exec/show/version/CR") || command.equals("/exec/sh/version/CR"))
      page = ("<PRE>ROM: boot loader" + state.getProperty("hostname") + " uptime is 2 weeks</PRE>").getBytes();
    else if (command.equals("/exec/show/rps/CR"))
      page = form(command, "\"" + state.getProperty("rps") + "\"");
    else if ((m = LINK.matcher(command)).matches())
      page = form(command, state.getProperty("link." + m.group(1) + "/" + m.group(2)) + " ");
    else if ((m = LED.matcher(command)).matches())
      page = list(state.getProperty(m.group(1)));
    else if (command.equals("/homepage.htm") || command.equals("/mainstk.html"))
      page = "<HTML><A HREF=\"SwitchManager.jnlp\">Switch Manager</A></HTML>".getBytes();
    else if (command.equals("/SwitchManager.jnlp"))
      page = Files.readAllBytes(Paths.get("stubs/SwitchManager.jnlp"));
    else if (command.equals("/SwitchManager.jar"))
      page = Files.readAllBytes(Paths.get("target/SwitchManager.jar"));

    if (page == null)
    {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    if (command.endsWith(".jnlp"))
      exchange.getResponseHeaders().set("Content-Type", "application/x-java-jnlp-file");
    exchange.sendResponseHeaders(200, page.length);
    OutputStream out = exchange.getResponseBody();
    out.write(page);
    out.close();
  }

  /** One line this[i++] = "WORD"; for each word of the value; none for an empty one. */
  private static byte[] list(String words)
  {
    String page = "<SCRIPT>\nvar i = 0;\n";
    for (String word : words.trim().split("\\s+"))
      if (!word.isEmpty())
        page += "this[i++] = \"" + word + "\";\n";
    return (page + "</SCRIPT>").getBytes();
  }

  private static byte[] form(String command, String value)
  {
    return ("<FORM ACTION=\"" + command + "\">" + value + "</FORM>").getBytes();
  }

  private static final Pattern SLOT = Pattern.compile("/exec/show/slot/([0-9])/(connector-type|state)/CR");
  private static final Pattern LINK = Pattern.compile("/exec/sh/cont/razor/(gig[0-9])%5[cC]/([0-9]+)/link/CR");
  private static final Pattern LED = Pattern.compile("/exec/show/html/port/l2/command/show/port/led/\\$port/(status|speed|duplex)/CR");

  /** The /configure/ commands received, in order. */
  final List<String> configured = Collections.synchronizedList(new ArrayList<String>());
  private final String stateFile;
  private final HttpServer server;
}
