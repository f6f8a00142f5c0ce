/*
 * Acts as both the applet stub and the applet context for SwitchManager, so the tests can run it
 * without a browser. The constructor copies the given state file to a temporary file, starts
 * SwitchStandIn on that copy at port 80 and records the IP, VBN and BkgrndColor parameters. open
 * then builds and starts the applet, and edit changes the copy between polls. press, click and
 * awaitWindow send events and find dialogs through the AWT event queue, and every wait goes
 * through await. close must run after each test to stop the applet and the server and to delete
 * the copy.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * Hosts SwitchManager in a Frame as a browser page would, with code base http://127.0.0.1/, against
 * the stand-in switch on port 80 serving a copy of a state file that the test may edit.
 */
class AppletHost implements AppletStub, AppletContext
{
  AppletHost(String stateFile, String vbn, String background) throws Exception
  {
    // Working on a copy lets edit change values without touching the file in stubs, and lets every
    // test start from the same state.
    state = Files.createTempFile("switch", ".properties");
    Files.copy(Paths.get(stateFile), state, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    standIn = new SwitchStandIn(80, state.toString());
    // getParameter answers from this map, so the applet sees the switch at the loopback address
    // with the test's VBN text, such as "es2".
    parameters.put("IP", "127.0.0.1");
    parameters.put("VBN", vbn);
    parameters.put("BkgrndColor", background);
  }

  /** Starts the applet as its host does, and returns once its first polling pass is done. */
  SwitchManager open() throws Exception
  {
    // setStub comes before init, so the applet's parameter and code-base lookups reach this host.
    applet = new SwitchManager();
    applet.setStub(this);
    frame = new Frame();
    frame.add(applet);
    frame.setSize(760, 220);
    frame.setVisible(true);
    applet.init();
    applet.start();
    // Waits for clusterInitComplete first, because awaitPass reads applet.pollingThread.
    await(() -> applet.clusterInitComplete);
    awaitPass();
    return applet;
  }

  /** Waits until the polling thread sleeps, its pass done. */
  void awaitPass()
  {
    // The pass counts as over only while the thread is in TIMED_WAITING; a thread blocked reading
    // a socket reports RUNNABLE, so the wait continues.
    await(() -> applet.pollingThread.getState() == Thread.State.TIMED_WAITING);
  }

  void edit(String key, String value) throws Exception
  {
    // The whole file is loaded, changed in one key and stored back; SwitchStandIn loads it again
    // on every request, so the next request from the applet sees the change.
    Properties p = new Properties();
    try (FileReader in = new FileReader(state.toFile()))
    {
      p.load(in);
    }
    p.setProperty(key, value);
    try (FileWriter out = new FileWriter(state.toFile()))
    {
      p.store(out, null);
    }
  }

  /** A press at x, y on the component, as AWT hands it to the applet's listener. */
  void press(Component c, int x, int y, int modifiers, boolean popupTrigger) throws Exception
  {
    // The event is built and dispatched on the event thread and waited for, so the listener has
    // run before the method returns; the popup flag also picks BUTTON3 instead of BUTTON1.
    EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), modifiers, x, y, 1, popupTrigger, popupTrigger ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
  }

  void press(Component c) throws Exception
  {
    // The point 2, 10 lies inside every port, since ports are at least 20 by 22 pixels in
    // SVCreatePorts.
    press(c, 2, 10, 0, false);
  }

  void ctrlPress(Component c) throws Exception
  {
    press(c, 2, 10, InputEvent.CTRL_DOWN_MASK, false);
  }

  void click(Button b) throws Exception
  {
    // The ActionEvent goes straight to the button's listeners, as a real click would deliver it.
    EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
  }

  <T extends Window> T awaitWindow(Class<T> type)
  {
    // A one-element array, because the lambda can change a captured value only through a
    // reference.
    Window[] found = new Window[1];
    await(() -> {
      // Only a showing window counts, so a disposed dialog of the same type is passed over; when
      // several match, the last one listed wins.
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing())
          found[0] = w;
      return found[0] != null;
    });
    return type.cast(found[0]);
  }

  static void await(BooleanSupplier condition)
  {
    // Checks every 50 ms for up to 20 s and then fails the test with an AssertionError; an
    // interrupt fails it at once.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out");
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
        throw new AssertionError(e);
      }
    }
  }

  void close() throws Exception
  {
    // stop is skipped when polling never started, for example when open was not called.
    if (applet != null && applet.pollingThread != null)
      applet.stop();
    if (frame != null)
      frame.dispose();
    // The copy is deleted last, after the applet and the server have stopped, so a request still
    // in progress does not find the file missing.
    standIn.stop();
    Files.delete(state);
  }

  public boolean isActive() { return true; }
  /**
   * The document base and the code base are the same root, so homepage.htm resolves to the same
   * URL against either one.
   */
  public URL getDocumentBase() { return getCodeBase(); }
  public URL getCodeBase()
  {
    try
    {
      return new URL("http://127.0.0.1/");
    }
    catch (java.net.MalformedURLException e)
    {
      throw new AssertionError(e);
    }
  }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public AudioClip getAudioClip(URL url) { return null; }
  /**
   * Images load through the default Toolkit, so the MediaTracker in SVGetImages waits on real
   * loads.
   */
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public Applet getApplet(String name) { return applet; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
  /**
   * Both forms only record the URL for a test to read from shown; nothing is opened.
   */
  public void showDocument(URL url) { shown = url; }
  public void showDocument(URL url, String target) { shown = url; }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }

  final SwitchStandIn standIn;
  final Path state;
  final Map<String, String> parameters = new HashMap<String, String>();
  SwitchManager applet;
  Frame frame;
  /**
   * volatile because showDocument runs on a thread other than the test thread that reads this
   * field.
   */
  volatile URL shown;
}
