import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The applet starts, reads the switch and shows it with the LEDs of the first polling pass. */
public class StartTest
{
  private AppletHost host;

  @After
  public void close() throws Exception
  {
    host.close();
  }

  @Test
  public void showsTheOneUnitSwitch() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es0", "white");
    SwitchManager sm = host.open();
    SVStackMember member = sm.svStackMember[0];
    SwitchImage image = sm.switchImage[0];
    PortImage[] ports = image.slot0Ports;

    assertTrue(sm.clusterInitComplete);
    assertEquals("cisco WS-C3524-XL", member.deviceType);
    assertEquals("NA", member.Slot1Type);
    assertEquals("lab-3524", image.HostName);
    assertEquals(1, image.rps);
    assertEquals(26, ports.length);
    for (int i = 0; i < 24; i++)
      assertEquals("ftx0/" + (i + 1), ports[i].getName());
    assertEquals("gig0/1", ports[24].getName());
    assertEquals("GBIC-CX_GIGASTACK", ports[24].GBICType);
    assertEquals("gig0/2", ports[25].getName());
    assertEquals("GBIC-SX", ports[25].GBICType);
    assertTrue(ports[25].getParent() == image);

    // status GREEN GREEN AMBER BLACK ..., shown in mode 0; duplex AMBER first
    assertEquals(1, ports[0].portState);
    assertEquals(2, ports[2].portState);
    assertEquals(0, ports[3].portState);
    assertEquals(2, ports[0].duplex);
    // link words "up bad" on the GigaStack GBIC
    assertEquals(1, ports[24].RazorLED1);
    assertEquals(2, ports[24].RazorLED2);
  }

  @Test
  public void showsTheModularSwitchWithItsCard() throws Exception
  {
    host = new AppletHost("stubs/ws-c2924m-xl.properties", "es0", "white");
    SwitchImage image = host.open().switchImage[0];

    assertEquals(1, image.ModelType);
    assertEquals(24, image.Slot0PortNumbers);
    assertEquals(1, image.Slot1PortNumbers);
    assertEquals("gig1/1", image.slot1Ports[0].getName());
    assertEquals(1, image.slot1Status);
    // slot 1's port is the 25th entry of each LED list: status AMBER
    assertEquals(2, image.slot1Ports[0].portState);
    assertEquals(0, image.slot1Ports[0].RazorLED1);
    assertEquals(1, image.slot1Ports[0].RazorLED2);
  }

  @Test
  public void leavingThePageBeforeTheSwitchIsReadStopsCleanly() throws Exception
  {
    host = new AppletHost("stubs/ws-c3524-xl.properties", "es0", "white");
    host.standIn.stop();
    SwitchManager sm = new SwitchManager();
    sm.setStub(host);
    sm.init();
    sm.stop();
    sm.smCliInit.join();
  }
}
