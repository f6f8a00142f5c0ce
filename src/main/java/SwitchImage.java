import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The front panel of one stack member: its chassis, model and host name, the RPS and slot LEDs
 * and the mode button with the LEDs of the mode shown. ConfigureStack adds its ports.
 */
public class SwitchImage extends Panel
{
  public SwitchImage(SVStackMember svStackMember, SVGetImages svGetImages, Color background)
  {
    this.svGetImages = svGetImages;
    setBackground(background);

    Slot0PortNumbers = svStackMember.slot0PortNumbers;
    // The two-unit chassis with two module slots.
    if (svStackMember.deviceType.equals("cisco WS-C2924M-XL"))
      ModelType = 1;
    // "cisco WS-C3524-XL" is shown as "Catalyst 3524-XL".
    SwitchName = "Catalyst " + svStackMember.deviceType.substring(10);
    HostName = svStackMember.switchName;
  }

  public void paint(Graphics g)
  {
    int height = getSize().height - 10;
    // The mode button spans y 132..139 on the modular chassis and y 68..74 on the others.
    int buttonY = 68;
    if (ModelType == 1)
      buttonY = 132;

    g.setColor(Color.lightGray);
    g.fillRect(0, 0, 700, height);
    g.drawImage(svGetImages.chassis, 0, 0, 700, height, this);
    g.setColor(Color.black);
    g.drawRect(0, 0, 699, height - 1);
    g.drawString(SwitchName, 12, 14);
    g.drawString(HostName, 12, 28);

    if (rps == 3)
      g.drawString("RPS DEACTIVATED", 24, 42);
    else
    {
      g.drawString("RPS", 24, 42);
      g.setColor(PortImage.LEDColor[rps]);
    }
    g.fillRect(12, 36, 8, 6);

    for (int m = 0; m < 3; m++)
    {
      g.setColor(Color.black);
      g.drawString(ModeName[m], 24 + m * 46, 58);
      if (m == Mode)
        g.setColor(Color.green);
      g.fillRect(12 + m * 46, 52, 8, 6);
    }
    g.setColor(Color.darkGray);
    g.fillRect(12, buttonY, 38, 7);
    g.setColor(Color.black);
    g.drawString("MODE", 56, buttonY + 7);

    if (ModelType == 1)
    {
      int[] slotStatus = {slot1Status, slot2Status};
      for (int s = 0; s < 2; s++)
      {
        g.setColor(Color.black);
        g.drawRect(150 + s * 260, 90, 240, 44);
        g.drawString("" + (s + 1), 156 + s * 260, 128);
        g.setColor(PortImage.LEDColor[slotStatus[s]]);
        g.fillRect(156 + s * 260, 96, 8, 6);
      }
    }
  }

  private String[] ModeName = {"STAT", "SPD", "DPLX"};
  private SVGetImages svGetImages;

  PortImage[] slot0Ports;
  PortImage[] slot1Ports;
  PortImage[] slot2Ports;
  int Slot0PortNumbers;
  int Slot1PortNumbers;
  int Slot2PortNumbers;
  // Slot LEDs: 0 off, 1 green, 2 amber.
  int slot1Status;
  int slot2Status;
  // RPS: 0 off, 1 green, 2 amber, 3 DEACTIVATED.
  int rps;
  // The port colours shown: 0 status, 1 speed, 2 duplex.
  int Mode;
  int ModelType;
  String SwitchName;
  String HostName;
}
