/*
 * Polls one switch through CLI.ExecuteCLI once a minute and mirrors what it reports onto the
 * SwitchManager's first switch image. Each pass compares the model, slot cards and GBIC types
 * against the stored description, updates GigaStack link LEDs, host name, RPS and slot LED state,
 * and repaints the image only when one of these changed. A type mismatch raises
 * configurationIsChanged, which shows a dialog on the nearest enclosing Frame and then calls
 * restartInit. Each pass then fetches the status, speed and duplex port LED replies, stores them
 * per port through setModeData, and copies the set picked by the image's Mode into each port's
 * portState. Parsing uses fixed-offset searches in the reply text, with instance fields as shared
 * scratch.
 */
import java.awt.Component;
import java.awt.Frame;
import java.util.StringTokenizer;

public class SMPolling implements Runnable {

	/**
	 * Builds the prefix put in front of every command path: empty when VBN is es0 or UN, otherwise
	 * a slash and VBN, so a VBN of X turns /exec/sh/version/CR into /X/exec/sh/version/CR.
	 */
	public SMPolling(SwitchManager s) {
		switchManager = s;

		if (switchManager.VBN.equals("es0") || switchManager.VBN.equals("UN"))
			rcommand = "";
		else
			rcommand = "/" + switchManager.VBN;
	}

	/**
	 * Has no exit from its loop; each pass ends with a one-minute sleep, and an interrupt during
	 * the sleep is only printed, so polling goes on.
	 */
	public void run() {

		while (true) {

			// Check if configuration changes
			command = rcommand + "/exec/show/device/portinfo/CR";
			output = cli.ExecuteCLI(switchManager.IPAddress, command);
			// The model runs from the first WS- up to the next comma and gets a cisco prefix, so a
			// reply holding WS-C3524-XL, gives cisco WS-C3524-XL, the form deviceType is compared
			// against.
			beginIndex = output.indexOf("WS-", 0);
			if (beginIndex == -1) {
				// No model in the reply (the switch did not answer): this pass is skipped and the
				// next one comes a minute later.
				try {
					Thread.sleep(1000 * 60);
				} catch (Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			endIndex = output.indexOf(',', beginIndex + 3);
			token = "cisco " + output.substring(beginIndex, endIndex);

			// The checks below are nested: slot 1 is read only when the model matches, slot 2 only
			// when slot 1 matches, and host name, RPS and slot LEDs only when slot 2 matches, so
			// one mismatch skips the rest until restart.
			if (!(switchManager.svStackMember[0].deviceType.equals(token))) {
				configurationIsChanged = true;
			} else {
				if (token.equals("cisco WS-C3512-XL")
						|| token.equals("cisco WS-C3524-XL")
						|| token.equals("cisco WS-C3508G-XL")) { //3500XL

					// Check to see if slot0 type of the switch has been changed.
					command = rcommand + "/exec/show/slot/0/connector-type/CR";
					output = cli.ExecuteCLI(switchManager.IPAddress, command);
					// Each entry is the marker this[i++] = followed by a quoted value; offset 13
					// steps over the 12-character marker and the opening quote. Each search starts
					// 13 past the previous hit, so the first entry found here is passed over and
					// port i reads the entry after it.
					beginIndex = output.indexOf("this[i++] = ", 0);
					for (int i = 0; i < switchManager.svStackMember[0].slot0PortNumbers; i++) {
						beginIndex = output.indexOf("this[i++] = ", beginIndex + 13);
						endIndex = output.indexOf('"', beginIndex + 13);
						token = output.substring(beginIndex + 13, endIndex);
						// A port passes when it reports TX or the GBIC type stored for it;
						// anything else marks the configuration as changed.
						if (token.equals("TX")							//check connector type
								|| token.equals(switchManager.switchImage[0].slot0Ports[i].GBICType)) {		
							if (token.equals("GBIC-CX_GIGASTACK")) {	//check gigastack

								// Maps the port index to the GigaStack number used in the command:
								// index 12 on a 3512-XL gives 1, index 24 on a 3524-XL gives 1,
								// index 0 on a 3508G-XL gives 1. Other names leave the previous
								// number.
								if (switchManager.switchImage[0].SwitchName.equals("Catalyst 3512-XL"))
									gigPortNo = i - 11;
								else if (switchManager.switchImage[0].SwitchName.equals("Catalyst 3524-XL"))
									gigPortNo = i - 23;
								else if (switchManager.switchImage[0].SwitchName.equals("Catalyst 3508G-XL"))
									gigPortNo = i + 1;

								// Check the link of GigaStack ports.
								command = rcommand
										+ "/exec/sh/cont/razor/gig0"
										+ "%5c/"
										+ gigPortNo + "/link/CR";
								// The command carries %5c, the URL encoding of a backslash, ahead
								// of the port number.
								output1 = cli.ExecuteCLI(switchManager.IPAddress, command);
								beginIndex1 = output1.indexOf("CR\">", 0);

								// The reply after the CR"> marker holds two link words; the first
								// letter sets LED1 (d 0, u 1, b 2) and the index jumps past that
								// word and one separator: 5 for d, 3 for u, 4 for b. With any
								// other letter the index stays on the marker, whose C matches
								// nothing, so both LEDs keep their values.
								if (output1.charAt(beginIndex1 + 4) == 'd') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED1 = 0;
									beginIndex1 = beginIndex1 + 4 + 5;
								} else if (output1.charAt(beginIndex1 + 4) == 'u') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED1 = 1;
									beginIndex1 = beginIndex1 + 4 + 3;
								} else if (output1.charAt(beginIndex1 + 4) == 'b') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED1 = 2;
									beginIndex1 = beginIndex1 + 4 + 4;
								}

								// The second word's first letter sets LED2 with the same 0, 1, 2
								// coding.
								if (output1.charAt(beginIndex1) == 'd') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED2 = 0;
								} else if (output1.charAt(beginIndex1) == 'u') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED2 = 1;
								} else if (output1.charAt(beginIndex1) == 'b') {
									switchManager.switchImage[0].slot0Ports[i].RazorLED2 = 2;
								}
								switchManager.switchImage[0].slot0Ports[i].repaint();
							}

						} else {
							configurationIsChanged = true;
						}
					}
				}

				// Check to see if slot1 type of the switch has been changed.
				command = rcommand + "/exec/show/slot/1/connector-type/CR";
				output = cli.ExecuteCLI(switchManager.IPAddress, command);
				beginIndex = output.indexOf("this[i++] = ", 0);
				// With no entry the slot counts as empty and NA is compared against Slot1Type like
				// any card type.
				if (beginIndex == -1) {	//no card installed
					token = "NA";
				} else {
					endIndex = output.indexOf('"', beginIndex+13);
					token = output.substring(beginIndex + 13, endIndex);
				}
				
				if (!(switchManager.svStackMember[0].Slot1Type.equals(token))) {
					configurationIsChanged=true;
				} else {
					// For a WS-X2931-XL card the entry after the card type is its GBIC type,
					// checked against the single port slot1Ports[0].
					if (token.equals("WS-X2931-XL")){		//check gigaStack card
						
						beginIndex = output.indexOf("this[i++] = ", endIndex);
						endIndex = output.indexOf('"', beginIndex + 13);
						token = output.substring(beginIndex + 13, endIndex);
						if (!token.equals(switchManager.switchImage[0].slot1Ports[0].GBICType)) {		//check gbic
							configurationIsChanged=true;
						} else if (token.equals("GBIC-CX_GIGASTACK")) {
							//Check the link of GigaStack ports.
							command = rcommand
										+ "/exec/sh/cont/razor/gig1"
										+ "%5c/"
										+ 1
										+ "/link/CR";
							// Same link parsing as for slot 0, with gig1 and port 1 fixed.
							output1 = cli.ExecuteCLI(switchManager.IPAddress, command);
							beginIndex1 = output1.indexOf("CR\">", 0);

							if (output1.charAt(beginIndex1 + 4) == 'd') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED1 = 0;
								beginIndex1 = beginIndex1 + 4 + 5;
							} else if (output1.charAt(beginIndex1 + 4) == 'u') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED1 = 1;
								beginIndex1 = beginIndex1 + 4 + 3;
							} else if (output1.charAt(beginIndex1 + 4) == 'b') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED1 = 2;
								beginIndex1 = beginIndex1 + 4 + 4;
							}

							if (output1.charAt(beginIndex1) == 'd') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED2 = 0;
							} else if (output1.charAt(beginIndex1) == 'u') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED2 = 1;
							} else if (output1.charAt(beginIndex1) == 'b') {
								switchManager.switchImage[0].slot1Ports[0].RazorLED2 = 2;
							}
							switchManager.switchImage[0].slot1Ports[0].repaint();
						}
					}

					// Check to see if slot2 type of the switch has been changed.
					command = rcommand + "/exec/show/slot/2/connector-type/CR";
					output = cli.ExecuteCLI(switchManager.IPAddress, command);
					beginIndex = output.indexOf("this[i++] = ", 0);
					if (beginIndex == -1) {	//no card installed
						token = "NA";
					} else {
						endIndex = output.indexOf('"', beginIndex+13);
						token = output.substring(beginIndex + 13, endIndex);
					}
					
					if (!(switchManager.svStackMember[0].Slot2Type.equals(token))) {
						configurationIsChanged=true;
					} else {
						// Slot 2 repeats the slot 1 checks with Slot2Type, slot2Ports[0] and gig2.
						if (token.equals("WS-X2931-XL")){		//check gigaStack card
							
							beginIndex = output.indexOf("this[i++] = ", endIndex);
							endIndex = output.indexOf('"', beginIndex + 13);
							token = output.substring(beginIndex + 13, endIndex);
							if (!token.equals(switchManager.switchImage[0].slot2Ports[0].GBICType)) {		//check gbic
								configurationIsChanged=true;
							} else if (token.equals("GBIC-CX_GIGASTACK")) {
								//Check the link of GigaStack ports.
								command = rcommand
											+ "/exec/sh/cont/razor/gig2"
											+ "%5c/"
											+ 1
											+ "/link/CR";
								output1 = cli.ExecuteCLI(switchManager.IPAddress, command);
								beginIndex1 = output1.indexOf("CR\">", 0);

								if (output1.charAt(beginIndex1 + 4) == 'd') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED1 = 0;
									beginIndex1 = beginIndex1 + 4 + 5;
								} else if (output1.charAt(beginIndex1 + 4) == 'u') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED1 = 1;
									beginIndex1 = beginIndex1 + 4 + 3;
								} else if (output1.charAt(beginIndex1 + 4) == 'b') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED1 = 2;
									beginIndex1 = beginIndex1 + 4 + 4;
								}

								if (output1.charAt(beginIndex1) == 'd') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED2 = 0;
								} else if (output1.charAt(beginIndex1) == 'u') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED2 = 1;
								} else if (output1.charAt(beginIndex1) == 'b') {
									switchManager.switchImage[0].slot2Ports[0].RazorLED2 = 2;
								}
								
								switchManager.switchImage[0].slot2Ports[0].repaint();
							}
						}

						//Retrieve host name
						command = rcommand + "/exec/sh/version/CR";
						output = cli.ExecuteCLI(switchManager.IPAddress, command);
						// The host name is the text between boot loader, whose 11 characters are
						// skipped, and the following " uptime"; a change only sets the repaint
						// flag.
						beginIndex = output.indexOf("boot loader", 0);
						beginIndex = beginIndex + 11;
						endIndex = output.indexOf(" uptime", beginIndex);
						token = output.substring(beginIndex, endIndex);
						if (!switchManager.switchImage[0].HostName.equals(token)) {
							switchManager.switchImage[0].HostName = token;
							
							repaintSwitchImage =true;
						}

						//Retrieve RPS
						command = rcommand + "/exec/show/rps/CR";
						output = cli.ExecuteCLI(switchManager.IPAddress, command);
						// RPS, like the slot states below, is the quoted text between CR">" (5
						// characters, skipped) and "</FORM.
						beginIndex = output.indexOf("CR\">\"", 0);
						beginIndex = beginIndex + 5;
						endIndex = output.indexOf("\"</FORM", beginIndex);
						token = output.substring(beginIndex, endIndex);

						// if RPS is changed, then update RPS Status
						if (!switchManager.svStackMember[0].rps.equals(token)) {
							switchManager.svStackMember[0].rps = token;
							if (token.equals("NA"))
								switchManager.switchImage[0].rps = 0;
							else if (token.equals("ACTIVATED"))
								switchManager.switchImage[0].rps = 1;
							else if (token.equals("FAULTY"))
								switchManager.switchImage[0].rps = 2;
							else if (token.equals("DEACTIVATED"))
								switchManager.switchImage[0].rps = 3;
							
							repaintSwitchImage = true;
						}

						//Retrive LEDs from Slot 1
						command = rcommand + "/exec/show/slot/1/state/CR";
						output = cli.ExecuteCLI(switchManager.IPAddress, command);
						beginIndex = output.indexOf("CR\">\"", 0);
						beginIndex = beginIndex + 5;
						endIndex = output.indexOf("\"</FORM", beginIndex);
						token = output.substring(beginIndex, endIndex);

						// Slot states are coded NA 0, UP 1, Faulty 2, matched with the exact case
						// shown; other words change only the stored text.
						if (!switchManager.svStackMember[0].slot1LEDStatus.equals(token)) {
							switchManager.svStackMember[0].slot1LEDStatus = token;
							if (token.equals("NA"))
								switchManager.switchImage[0].slot1Status = 0;
							else if (token.equals("UP"))
								switchManager.switchImage[0].slot1Status = 1;

							else if (token.equals("Faulty"))
								switchManager.switchImage[0].slot1Status = 2;
							
							repaintSwitchImage = true;
						}

						//Retrive LEDs from Slot2
						command = rcommand + "/exec/show/slot/2/state/CR";
						output = cli.ExecuteCLI(switchManager.IPAddress, command);
						beginIndex = output.indexOf("CR\">\"", 0);
						beginIndex = beginIndex + 5;
						endIndex = output.indexOf("\"</FORM", beginIndex);
						token = output.substring(beginIndex, endIndex);

						if (!switchManager.svStackMember[0].slot2LEDStatus.equals(token)) {
							switchManager.svStackMember[0].slot2LEDStatus = token;
							if (token.equals("NA"))
								switchManager.switchImage[0].slot2Status = 0;
							else if (token.equals("UP"))
								switchManager.switchImage[0].slot2Status = 1;
							else if (token.equals("Faulty"))
								switchManager.switchImage[0].slot2Status = 2;
							
							repaintSwitchImage = true;
						}

						// One repaint of the whole image covers host name, RPS and both slot
						// states; clearing the flag keeps the next pass from repainting without a
						// new change.
						if (repaintSwitchImage){
							switchManager.switchImage[0].repaint();
							repaintSwitchImage = false;
						}
					}
				}

			}

			// The flag is cleared before the dialog so the next pass starts from a clean state.
			if (configurationIsChanged) {
				//Config is changed, show dialog & restart.
				configurationIsChanged = false;

				// Walks up the parent chain to the first Frame to own the dialog; if there is none
				// a fresh Frame is used.
				Component mainfrm = switchManager;
				do {
					mainfrm = mainfrm.getParent();
				} while (mainfrm != null && !(mainfrm instanceof Frame));
				if (mainfrm == null) {
					mainfrm = new Frame();
				}

				(new SVInfo_Dialog((Frame) mainfrm, 2, true)).setVisible(true);
				
				// Once the dialog call returns, restartInit runs and this pass still carries on
				// with the port LED queries below.
				switchManager.restartInit();
			}

			// All three LED replies are fetched before parsing, so status, speed and duplex all
			// come from the same pass.
			command = rcommand + "/exec/show/html/port/l2/command/show/port/led/$port/status/CR";
			statusOutput = cli.ExecuteCLI(switchManager.IPAddress, command);

			command = rcommand + "/exec/show/html/port/l2/command/show/port/led/$port/speed/CR";
			speedOutput = cli.ExecuteCLI(switchManager.IPAddress, command);

			command = rcommand + "/exec/show/html/port/l2/command/show/port/led/$port/duplex/CR";
			duplexOutput = cli.ExecuteCLI(switchManager.IPAddress, command);

			setModeData(statusOutput, 0);
			setModeData(speedOutput, 1);
			setModeData(duplexOutput, 2);

			// Mode picks the stored set to show: 0 status, 1 speed, 2 duplex; any other value
			// leaves portState untouched.
			switch (switchManager.switchImage[0].Mode) {
			case 0: //Status

				for (int i = 0; i < switchManager.switchImage[0].Slot0PortNumbers; i++) {
					switchManager.switchImage[0].slot0Ports[i].portState = switchManager.switchImage[0].slot0Ports[i].status;
					switchManager.switchImage[0].slot0Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot1PortNumbers; i++) {
					switchManager.switchImage[0].slot1Ports[i].portState = switchManager.switchImage[0].slot1Ports[i].status;
					switchManager.switchImage[0].slot1Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot2PortNumbers; i++) {
					switchManager.switchImage[0].slot2Ports[i].portState = switchManager.switchImage[0].slot2Ports[i].status;
					switchManager.switchImage[0].slot2Ports[i].repaint();
				}
				
				break;
			case 1: //Speed
				for (int i = 0; i < switchManager.switchImage[0].Slot0PortNumbers; i++) {
					switchManager.switchImage[0].slot0Ports[i].portState = switchManager.switchImage[0].slot0Ports[i].speed;
					switchManager.switchImage[0].slot0Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot1PortNumbers; i++) {
					switchManager.switchImage[0].slot1Ports[i].portState = switchManager.switchImage[0].slot1Ports[i].speed;
					switchManager.switchImage[0].slot1Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot2PortNumbers; i++) {
					switchManager.switchImage[0].slot2Ports[i].portState = switchManager.switchImage[0].slot2Ports[i].speed;
					switchManager.switchImage[0].slot2Ports[i].repaint();
				}
				break;
			case 2: //Duplex
				
				for (int i = 0; i < switchManager.switchImage[0].Slot0PortNumbers; i++) {
					switchManager.switchImage[0].slot0Ports[i].portState = switchManager.switchImage[0].slot0Ports[i].duplex;
					switchManager.switchImage[0].slot0Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot1PortNumbers; i++) {
					switchManager.switchImage[0].slot1Ports[i].portState = switchManager.switchImage[0].slot1Ports[i].duplex;
					switchManager.switchImage[0].slot1Ports[i].repaint();
				}
				for (int i = 0; i < switchManager.switchImage[0].Slot2PortNumbers; i++) {
					switchManager.switchImage[0].slot2Ports[i].portState = switchManager.switchImage[0].slot2Ports[i].duplex;
					switchManager.switchImage[0].slot2Ports[i].repaint();
				}
				break;
			default:
				break;
			}
			
			try {
				Thread.sleep(1000 * 60);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Splits the reply on ] and hands out one piece per port from a single tokenizer, slot 0
	 * first, then slot 1, then slot 2, so the reply has to list ports in that order. The piece
	 * before the first ] is skipped. BLACK, GREEN and AMBER map to 0, 1 and 2 and go into status,
	 * speed or duplex as mode says; an unknown color reuses the previous port's value (0 for the
	 * first), a missing piece leaves the field as it was, and every port is still repainted. Slots
	 * 1 and 2 are read only when ModelType is 1.
	 */
	void setModeData(String s, int mode) {
		int pStatus = 0;

		st = new StringTokenizer(s, "]");
		String str = st.nextToken(); //skip first element
		//Slot0
		for (int i = 0; i < switchManager.switchImage[0].Slot0PortNumbers; i++) {
			str = GetNextToken(st);
			if (str != null) {
				if (str.equals("BLACK")) {
					pStatus = 0;
				} else if (str.equals("GREEN")) {
					pStatus = 1;
				} else if (str.equals("AMBER")) {
					pStatus = 2;
				}

				switch (mode) {
				case 0:
					switchManager.switchImage[0].slot0Ports[i].status = pStatus;
					break;
				case 1:
					switchManager.switchImage[0].slot0Ports[i].speed = pStatus;
					break;
				case 2:
					switchManager.switchImage[0].slot0Ports[i].duplex = pStatus;
					break;
				default :
					break;
				}
			}
			switchManager.switchImage[0].slot0Ports[i].repaint();
		}

		if (switchManager.switchImage[0].ModelType== 1) {
			//Slot1

			if (switchManager.switchImage[0].Slot1PortNumbers != 0) {
				for (int i = 0; i < switchManager.switchImage[0].Slot1PortNumbers; i++) {
					str = GetNextToken(st);
					if (str != null) {
						if (str.equals("BLACK")) {
							pStatus = 0;
						} else if (str.equals("GREEN")) {
							pStatus = 1;
						} else if (str.equals("AMBER")) {
							pStatus = 2;
						}

						switch (mode) {
						case 0:
							switchManager.switchImage[0].slot1Ports[i].status = pStatus;
							break;
						case 1:
							switchManager.switchImage[0].slot1Ports[i].speed = pStatus;
							break;
						case 2:
							switchManager.switchImage[0].slot1Ports[i].duplex = pStatus;
							break;
						default:
							break;
						}
					}
					switchManager.switchImage[0].slot1Ports[i].repaint();
				}
			}

			//Slot2
			if (switchManager.switchImage[0].Slot2PortNumbers != 0) {
				for (int i = 0; i < switchManager.switchImage[0].Slot2PortNumbers; i++) {
					str = GetNextToken(st);
					if (str != null) {
						if (str.equals("BLACK")) {
							pStatus = 0;
						} else if (str.equals("GREEN")) {
							pStatus = 1;
						} else if (str.equals("AMBER")) {
							pStatus = 2;
						}

						switch (mode) {
						case 0:
							switchManager.switchImage[0].slot2Ports[i].status = pStatus;
							break;
						case 1:
							switchManager.switchImage[0].slot2Ports[i].speed = pStatus;
							break;
						case 2:
							switchManager.switchImage[0].slot2Ports[i].duplex = pStatus;
							break;
						default:
							break;
						}
					}
					switchManager.switchImage[0].slot2Ports[i].repaint();
				}
			}
		}

	}

	/**
	 * Walks s1 split on ] to its last piece, counting pieces in index, then once per stack member
	 * narrows str to the second non-empty piece between double quotes.
	 */
	public void parseData(String s1, String s2) {
		int index = 0;

		st = new StringTokenizer(s1, "]");
		String str = st.nextToken(); //set crt to first element
		while (st.hasMoreTokens()) {
			str = st.nextToken();
			index++;
		}

		for (int i = 0; i < switchManager.StackMembers; i++) {

			st = new StringTokenizer(str, "\"");
			st.nextToken();
			str = st.nextToken();

		}

	}

	/**
	 * Returns the text from offset 4 of the next piece up to the first double quote after that
	 * offset, or null once the pieces run out; a piece of four leading characters, then GREEN and
	 * a quote, gives GREEN. It also overwrites the shared endIndex.
	 */
	String GetNextToken(StringTokenizer s) {
		if (s.hasMoreTokens()) {
			String ptoken = s.nextToken();
			endIndex = ptoken.indexOf("\"", 4);
			return ptoken.substring(4, endIndex);

		}
		return null;
	}

	/**
	 * One CLI instance sends every command this poller issues.
	 */
	CLI cli = new CLI();

	String PortSpeed;

	String PortStatus;

	String PortDuplex;

	String SwitchRPS;

	String SwitchSlotStatus;

	/**
	 * Holds the image and stack member data this poller reads and updates, and is the starting
	 * point when looking for the dialog's Frame.
	 */
	SwitchManager switchManager;

	StringTokenizer st;

	String command; 

	/**
	 * Set once in the constructor and put before every command path.
	 */
	String rcommand;

	String output;

	String output1;

	/**
	 * GigaStack number for the slot 0 port being checked.
	 */
	int gigPortNo;

	String statusOutput;

	String speedOutput;

	String duplexOutput;

	/**
	 * Set during a pass when host name, RPS or a slot state changed; cleared after the image is
	 * repainted.
	 */
	boolean repaintSwitchImage = false;
	
	/**
	 * Raised by any type mismatch and cleared when the restart dialog is shown.
	 */
	boolean configurationIsChanged = false;

	/**
	 * beginIndex, beginIndex1 and endIndex are scratch positions shared by run and GetNextToken;
	 * each search sets them before they are read.
	 */
	int beginIndex;

	int beginIndex1;

	int endIndex;

	String token;
}
