import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Loads the images that SwitchImage and PortImage draw from the applet's own jar, and waits until
 * they are ready.
 */
public class SVGetImages
{
  public SVGetImages(Applet applet)
  {
    MediaTracker tracker = new MediaTracker(applet);

    chassis = applet.getImage(getClass().getResource("chassis.gif"));
    txPort = applet.getImage(getClass().getResource("tx.gif"));
    gbicPort = applet.getImage(getClass().getResource("gbic.gif"));

    tracker.addImage(chassis, 0);
    tracker.addImage(txPort, 0);
    tracker.addImage(gbicPort, 0);
    try
    {
      tracker.waitForAll();
    }
    catch (InterruptedException e) { }
  }

  Image chassis;
  Image txPort;
  Image gbicPort;
}
