import java.util.StringTokenizer;

/**
 * Runs on its own thread to fill the one stack-member entry of the shared SwitchManager from
 * switch query output, then calls ConfigureStack and startPolling and marks initialization
 * complete.
 */
public class SMCliInit extends Thread
{
  SwitchManager switchManager;
  CLI cli;

  public SMCliInit(SwitchManager switchManager)
  {
        this.switchManager			= switchManager;

        // VBN "es0" or "UN" gives an empty prefix; any other VBN, such as "es2", gives "/es2",
        // which is put before every command path built in run.
        if(this.switchManager.VBN.equals("es0") || this.switchManager.VBN.equals("UN"))
        		rcommand					= "";
        else
        		rcommand					= "/"+this.switchManager.VBN;

  }


  public void run( )
  {
        cli			= new CLI();

		// The array is sized from StackMembers, so the count must be set before it is allocated.
		this.switchManager.StackMembers	= 1;
        this.switchManager.svStackMember	= new SVStackMember[this.switchManager.StackMembers];
        this.switchManager.svStackMember[0]		= new SVStackMember();

        this.switchManager.svStackMember[0].IPAddress=this.switchManager.IPAddress;

        // Other VBN values drop their first two characters and parse the rest, so "es3" gives 3; a
        // non-numeric remainder makes parseInt throw NumberFormatException.
        if(this.switchManager.VBN.equals("UN"))
        		this.switchManager.svStackMember[0].VBN	= 0;
        else
                this.switchManager.svStackMember[0].VBN	= Integer.parseInt(this.switchManager.VBN.substring(2));

        this.switchManager.showStatus("Visual Switch Manager Applet is receiving data. Please Wait...");

    command	= rcommand+"/exec/show/device/portinfo/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);

    // The device type is the text from "WS-" up to the next comma, stored with "cisco " in front.
    beginIndex	= output.indexOf("WS-",0);
    endIndex	= output.indexOf(',',beginIndex+3);

    this.switchManager.svStackMember[0].deviceType	= "cisco "+ output.substring(beginIndex,
    endIndex);

    command		= rcommand+"/exec/show/slot/1/connector-type/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);
    // The marker "this[i++] = " is 12 characters, so the offset of 13 also skips the opening
    // quote, and the value runs to the next double quote; without the marker the slot type is
    // "NA".
    beginIndex	= output.indexOf("this[i++] = ",0);
    if(beginIndex != -1)
    {
      endIndex	= output.indexOf('"',beginIndex+13);
      token	= output.substring(beginIndex+13,endIndex);
      this.switchManager.svStackMember[0].Slot1Type=token;
    }
    else
            this.switchManager.svStackMember[0].Slot1Type="NA";

    command		= rcommand+"/exec/show/slot/2/connector-type/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);
    beginIndex	= output.indexOf("this[i++] = ",0);
    if(beginIndex != -1)
    {
      endIndex	= output.indexOf('"',beginIndex+13);
      token	= output.substring(beginIndex+13,endIndex);
      this.switchManager.svStackMember[0].Slot2Type=token;
    }
    else
            this.switchManager.svStackMember[0].Slot2Type="NA";



    command		= rcommand+"/exec/show/version/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);

    // "boot loader" is 11 characters long; the switch name is the text right after it, up to "
    // uptime".
    beginIndex	= output.indexOf("boot loader",0);
    beginIndex	+= 11;
    endIndex	= output.indexOf(" uptime",beginIndex);


    this.switchManager.svStackMember[0].switchName= output.substring(beginIndex,endIndex);
    this.switchManager.svStackMember[0].statusCode="Up";

    command		= rcommand+"/exec/show/rps/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);
    // The marker CR">" is 5 characters, so the value is the quoted text after it, up to "</FORM;
    // the slot state queries below use the same extraction.
    beginIndex	= output.indexOf("CR\">\"",0);
    beginIndex	+= 5;
    endIndex	= output.indexOf("\"</FORM",beginIndex);
    token	= output.substring(beginIndex, endIndex);


    this.switchManager.svStackMember[0].rps=token;

    command		= rcommand+"/exec/show/slot/1/state/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);
    beginIndex	= output.indexOf("CR\">\"",0);
    beginIndex	+= 5;
    endIndex	= output.indexOf("\"</FORM",beginIndex);
    token	= output.substring(beginIndex, endIndex);

    this.switchManager.svStackMember[0].slot1LEDStatus=token;

    command		= rcommand+"/exec/show/slot/2/state/CR";
    output	= cli.ExecuteCLI(this.switchManager.IPAddress, command);
    beginIndex	= output.indexOf("CR\">\"",0);
    beginIndex	+= 5;
    endIndex	= output.indexOf("\"</FORM",beginIndex);
    token	= output.substring(beginIndex, endIndex);

    this.switchManager.svStackMember[0].slot2LEDStatus=token;

        // These calls run only after every member field above is set, and the complete flag is
        // raised only after polling has started.
        this.switchManager.ConfigureStack();

        this.switchManager.startPolling();
        this.switchManager.clusterInitComplete=true;
        this.switchManager.showStatus("Visual Switch Manager Applet is running.");
  }

  /**
   * Returns null when no tokens remain or when the next token is a lone comma (an empty field);
   * otherwise it returns the value and consumes the token after it.
   */
  String GetNextToken(StringTokenizer st)
  {
    String token;
    if(st.hasMoreTokens())
    {
      token=st.nextToken();
      if(token.compareTo(",") == 0)
        return(null);
      else
      {
        // skip the delimiter that follows the value
        if(st.hasMoreTokens())
        	st.nextToken();
        return(token);
      }
    }
    else
      return(null);
  }

  private String GIFPath = "";
  /**
   * Scratch state shared by the steps of run: each query overwrites command, output, token and the
   * two indexes.
   */
  String 	output;
  String 	command;
  String 	rcommand;
  String 	token;
  String [] 	ClusterMembers;
  int 		beginIndex, endIndex;

}
