/**
 * Fills a slot's array with its ports, named and placed inside the SwitchImage, from the slot's
 * connector types on the switch: "TX" is a 10/100 port ("ftx"), any other type a GBIC ("gig").
 */
public class SVCreatePorts
{
  public SVCreatePorts(SwitchImage switchImage, PortImage[] slotPort, SVStackMember svStackMember, int slot, SVGetImages svGetImages, String IPAddress)
  {
    String rcommand = "";
    int txPorts = 0;
    int gbicPorts = 0;

    if (svStackMember.VBN != 0)
      rcommand = "/es" + svStackMember.VBN;

    String output = new CLI().ExecuteCLI(IPAddress, rcommand + "/exec/show/slot/" + slot + "/connector-type/CR");

    // The first entry is the slot's own type, then there is one entry a port.
    int beginIndex = output.indexOf("this[i++] = ", 0);
    for (int i = 0; i < slotPort.length; i++)
    {
      beginIndex = output.indexOf("this[i++] = ", beginIndex + 13);
      int endIndex = output.indexOf('"', beginIndex + 13);
      String type = output.substring(beginIndex + 13, endIndex);

      if (type.equals("TX"))
      {
        txPorts++;
        slotPort[i] = new PortImage("ftx" + slot + "/" + txPorts, type, svGetImages.txPort);
        // Odd ports on the top row, even ports below them.
        slotPort[i].setBounds(150 + ((txPorts - 1) / 2) * 24, 20 + ((txPorts - 1) % 2) * 26, 20, 22);
      }
      else
      {
        gbicPorts++;
        slotPort[i] = new PortImage("gig" + slot + "/" + gbicPorts, type, svGetImages.gbicPort);
        // Slot 0's GBIC ports follow its 10/100 ports; a module's sit in its slot below them.
        if (slot == 0)
          slotPort[i].setBounds(166 + ((txPorts + 1) / 2) * 24 + (gbicPorts - 1) * 44, 32, 40, 24);
        else
          slotPort[i].setBounds(190 + (slot - 1) * 260 + (gbicPorts - 1) * 44, 100, 40, 24);
      }
    }
  }
}
