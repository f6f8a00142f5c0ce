import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * One port on a SwitchImage: its connector, its LED in the colour of portState, a mark when it is
 * selected and, on a GigaStack GBIC, the LEDs of its two links.
 */
public class PortImage extends Canvas
{
  public PortImage(String name, String GBICType, Image connector)
  {
    setName(name);
    this.GBICType = GBICType;
    this.connector = connector;
    setBackground(Color.lightGray);
  }

  public void paint(Graphics g)
  {
    int width = getSize().width;
    int height = getSize().height;

    g.drawImage(connector, 0, 6, width, height - 6, this);
    if (portSelected)
    {
      g.setColor(Color.blue);
      g.fillRect(0, 6, width, height - 6);
    }
    g.setColor(Color.black);
    g.drawRect(0, 6, width - 1, height - 7);

    g.setColor(LEDColor[portState]);
    g.fillRect(2, 0, 10, 4);

    if (GBICType.equals("GBIC-CX_GIGASTACK"))
    {
      g.setColor(LEDColor[RazorLED1]);
      g.fillRect(width - 14, 0, 5, 4);
      g.setColor(LEDColor[RazorLED2]);
      g.fillRect(width - 7, 0, 5, 4);
    }
  }

  // 0 BLACK, 1 GREEN, 2 AMBER, as the switch names the LED colours.
  static Color[] LEDColor = {Color.black, Color.green, Color.orange};

  boolean portSelected = false;
  // The colour shown, taken from status, speed or duplex by the SwitchImage's Mode.
  int portState;
  int status;
  int speed;
  int duplex;
  String GBICType;
  // GigaStack link LEDs: 0 down, 1 up, 2 for the third link word.
  int RazorLED1;
  int RazorLED2;
  private Image connector;
}
