/**
 * The hardware table: sets each member's chassis height and the port count of each slot from its
 * model and its slot cards.
 */
public class SVSwitchInfo
{
  public SVSwitchInfo(SVStackMember[] members, int count)
  {
    for (int l = 0; l < count; l++)
    {
      // 10/100 ports first, then the GBIC ports: 12 + 2, 24 + 2, and 8 GBIC ports on the 3508G.
      members[l].Height = 80;
      if (members[l].deviceType.equals("cisco WS-C3512-XL"))
        members[l].slot0PortNumbers = 14;
      else if (members[l].deviceType.equals("cisco WS-C3524-XL"))
        members[l].slot0PortNumbers = 26;
      else if (members[l].deviceType.equals("cisco WS-C3508G-XL"))
        members[l].slot0PortNumbers = 8;
      else if (members[l].deviceType.equals("cisco WS-C2924M-XL"))
      {
        // The modular chassis is two units high, with its two module slots below the ports.
        members[l].slot0PortNumbers = 24;
        members[l].Height = 150;
      }

      members[l].slot1PortNumbers = CardPortNumbers(members[l].Slot1Type);
      members[l].slot2PortNumbers = CardPortNumbers(members[l].Slot2Type);
    }
  }

  /**
   * A WS-X2931-XL card holds one GBIC port; an empty slot ("NA") or an unknown card none.
   */
  int CardPortNumbers(String slotType)
  {
    if (slotType.equals("WS-X2931-XL"))
      return 1;
    return 0;
  }
}
