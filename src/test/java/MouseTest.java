/*
 * Drives SwitchManager with the mouse through AppletHost. The tests cover the mode button on the
 * modular chassis, port selection by plain, Ctrl and popup presses, and the requests the Port
 * Configuration dialog sends. Each test creates its own host, server and state copy, and close
 * disposes of them after the test, so no two tests share a server. Around the dialog, answer waits
 * for a new polling thread and its first pass before any assertion.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

/** The mode button, port selection and the Port Configuration dialog. */
public class MouseTest
{
  private AppletHost host;

  @After
  public void close() throws Exception
  {
    host.close();
  }

  @Test
  public void theModeButtonCyclesStatusSpeedAndDuplex() throws Exception
  {
    host = new AppletHost("stubs/ws-c2924m-xl.properties", "es0", "white");
    SwitchImage image = host.open().switchImage[0];
    PortImage card = image.slot1Ports[0];

    // the one-unit hotspot and a press beside the button do nothing on the modular chassis
    host.press(image, 20, 70, 0, false);
    host.press(image, 55, 135, 0, false);
    assertEquals(0, image.Mode);

    // slot 1's port: status AMBER, speed GREEN, duplex BLACK
    int[] shown = {2, 1, 0};
    // Three presses at 20, 135 step Mode from 0 to 1, then 2, then back to 0. Each slot 0 port is
    // checked against the field that matches the mode, so mode 1 expects portState to equal speed.
    for (int mode : new int[] {1, 2, 0})
    {
      host.press(image, 20, 135, 0, false);
      assertEquals(mode, image.Mode);
      assertEquals(shown[mode], card.portState);
      for (PortImage port : image.slot0Ports)
        assertEquals(new int[] {port.status, port.speed, port.duplex}[mode], port.portState);
    }
  }

  @Test
  public void pressesSelectAddKeepAndClearPorts() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es0", "white");
    SwitchManager sm = host.open();
    SwitchImage image = sm.switchImage[0];
    PortImage first = image.slot0Ports[0];
    PortImage second = image.slot0Ports[1];

    // A plain press replaces the selection, so after two presses only ftx0/2 is left and the first
    // port is no longer marked.
    host.press(first);
    host.press(second);
    assertArrayEquals(new String[] {"ftx0/2"}, selected(sm));
    assertFalse(first.portSelected);

    // Ctrl adds ftx0/1 after ftx0/2. The plain press that follows lands on a port that is already
    // selected and keeps both, in the order they were added.
    host.ctrlPress(first);
    host.press(first);
    assertArrayEquals(new String[] {"ftx0/2", "ftx0/1"}, selected(sm));
    assertTrue(first.portSelected && second.portSelected);

    // The point 300, 5 is on the image but above the port rows, which start at y 20, so the press
    // clears the selection.
    host.press(image, 300, 5, 0, false);
    assertArrayEquals(new String[0], selected(sm));
    assertFalse(first.portSelected || second.portSelected);

    // the popup menu opens on any port, not only on the last one created
    host.press(second, 2, 10, 0, true);
    assertArrayEquals(new String[] {"ftx0/2"}, selected(sm));
  }

  @Test
  public void portConfigurationSendsTheSettingsOnOkAndNothingOnCancel() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es2", "white");
    SwitchManager sm = host.open();
    // On the 3524, slot0Ports[2] is ftx0/3 and slot0Ports[24] is gig0/1, which gives the two
    // interface names expected below.
    host.press(sm.switchImage[0].slot0Ports[2]);
    host.ctrlPress(sm.switchImage[0].slot0Ports[24]);

    PortConfig_Dialog dialog = configure(sm);
    EventQueue.invokeAndWait(() -> {
      dialog.speed.select("100");
      dialog.duplex.select("Full");
      dialog.status.select("Disabled");
    });
    answer(sm, dialog.okButton);

    // Each port gets three requests in selection order: speed, then duplex, then shutdown, each
    // with the /es2 prefix taken from the VBN parameter.
    assertEquals(Arrays.asList(
        "/es2/configure/interface/FastEthernet0%5c/3/speed/100/CR",
        "/es2/configure/interface/FastEthernet0%5c/3/duplex/full/CR",
        "/es2/configure/interface/FastEthernet0%5c/3/shutdown/CR",
        "/es2/configure/interface/GigabitEthernet0%5c/1/speed/100/CR",
        "/es2/configure/interface/GigabitEthernet0%5c/1/duplex/full/CR",
        "/es2/configure/interface/GigabitEthernet0%5c/1/shutdown/CR"), host.standIn.configured);
    // OK also empties the selection.
    assertNull(sm.SelectedPorts[0]);

    host.press(sm.switchImage[0].slot0Ports[0]);
    // Cancel sends no request, so the count stays at six.
    answer(sm, configure(sm).cancelButton);
    assertEquals(6, host.standIn.configured.size());
  }

  /** Chooses "Port Configuration..." as the popup menu does, and returns the dialog it opens. */
  private PortConfig_Dialog configure(SwitchManager sm)
  {
    // invokeLater leaves the test thread free to find and answer the dialog while PortConfig waits
    // for it to close.
    EventQueue.invokeLater(() -> sm.PortConfig());
    return host.awaitWindow(PortConfig_Dialog.class);
  }

  /** Presses the button, then waits until PortConfig has cleared the selection and restarted polling. */
  private void answer(SwitchManager sm, java.awt.Button button) throws Exception
  {
    // The current thread is saved before the click, so the new thread that replaces it can be told
    // apart.
    Thread stopped = sm.pollingThread;
    host.click(button);
    AppletHost.await(() -> sm.pollingThread != stopped);
    host.awaitPass();
  }

  private static String[] selected(SwitchManager sm)
  {
    // Null gaps are dropped, so the comparison sees only the selected names, in order.
    return Arrays.stream(sm.SelectedPorts).filter(p -> p != null).toArray(String[]::new);
  }
}
