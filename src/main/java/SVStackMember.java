/**
 * One stack member's data, read from the switch by SMCliInit and completed by SVSwitchInfo.
 */
public class SVStackMember
{
  String IPAddress;
  String deviceType;
  String switchName;
  String statusCode;
  String Slot1Type;
  String Slot2Type;
  String rps;
  String slot1LEDStatus;
  String slot2LEDStatus;
  int VBN;
  int Height;
  int slot0PortNumbers;
  int slot1PortNumbers;
  int slot2PortNumbers;
}
