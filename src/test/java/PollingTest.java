/*
 * Runs SwitchManager against an edited switch state, forces a new pass by stopping and restarting
 * polling, and then reads the result from the applet's fields. One test checks that the edited
 * host name, RPS, slot state and LEDs reach SwitchImage and its ports. Another checks that a pass
 * made with the server stopped leaves the polling thread alive. The last checks that a changed
 * slot description leads to the info dialog, a page reload and the end of polling.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Each pass carries what the switch reports to the screen, and a changed configuration reloads the page. */
public class PollingTest
{
  private AppletHost host;

  @After
  public void close() throws Exception
  {
    host.close();
  }

  @Test
  public void aPassCarriesTheEditedStateToTheSwitchImage() throws Exception
  {
    host = new AppletHost("stubs/ws-c2924m-xl.properties", "es0", "white");
    SwitchManager sm = host.open();
    SwitchImage image = sm.switchImage[0];
    host.edit("hostname", "edge-2924m");
    host.edit("rps", "DEACTIVATED");
    host.edit("state1", "Faulty");
    host.edit("speed", "AMBER BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK"
        + " BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK BLACK GREEN AMBER");
    // The link words "bad down" are expected to give RazorLED1 2 and RazorLED2 0.
    host.edit("link.gig1/1", "bad down");
    // Mode 1 makes portState come from the speed list: its 25th word, AMBER, belongs to slot 1's
    // port and its 24th, GREEN, to ftx0/24.
    image.Mode = 1;

    // Stopping and then starting polling forces a pass that reads the edits, and awaitPass waits
    // for that pass to finish.
    sm.stop();
    sm.startPolling();
    host.awaitPass();

    assertEquals("edge-2924m", image.HostName);
    assertEquals(3, image.rps);
    assertEquals(2, image.slot1Status);
    // speed is the mode shown, in slot 0 and in slot 1
    assertEquals(2, image.slot0Ports[0].portState);
    assertEquals(1, image.slot0Ports[23].portState);
    assertEquals(2, image.slot1Ports[0].portState);
    assertEquals(2, image.slot1Ports[0].RazorLED1);
    assertEquals(0, image.slot1Ports[0].RazorLED2);
  }

  @Test
  public void aPassThatTheSwitchDoesNotAnswerKeepsPolling() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es0", "white");
    SwitchManager sm = host.open();
    host.standIn.stop();
    sm.stop();
    sm.startPolling();

    // The wait ends when the thread either sleeps before its next pass or dies; only the first
    // outcome passes the test.
    AppletHost.await(() -> sm.pollingThread.getState() == Thread.State.TIMED_WAITING || !sm.pollingThread.isAlive());
    assertTrue(sm.pollingThread.isAlive());
  }

  @Test
  public void aChangedGbicShowsTheDialogThenReloadsThePage() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es0", "white");
    SwitchManager sm = host.open();
    // The last type changes from GBIC-SX, as StartTest reads it, to GBIC-LX, so slot 0 no longer
    // matches what was read at start.
    host.edit("slot0", "WS-C3524-XL " + "TX ".repeat(24) + "GBIC-CX_GIGASTACK GBIC-LX");
    sm.stop();
    sm.startPolling();

    host.click(host.awaitWindow(SVInfo_Dialog.class).okButton);
    // OK on the dialog leads to showDocument with homepage.htm on the code base, after which the
    // polling thread ends.
    AppletHost.await(() -> host.shown != null);
    assertEquals("http://127.0.0.1/homepage.htm", host.shown.toString());
    AppletHost.await(() -> !sm.pollingThread.isAlive());
  }
}
