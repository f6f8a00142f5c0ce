/*
 * Draws a stack of network switches and their ports, lets the user select ports with the mouse,
 * and opens a port configuration dialog for the selected ports. init reads the page parameters,
 * builds the port popup that all ports share, and starts an SMCliInit worker. ConfigureStack then
 * builds one SwitchImage per stack member, with PortImage children for each populated slot.
 * Selection state lives in SelectedPorts and CurrentSwitch, which keeps every selected port on a
 * single switch. Polling runs on its own SMPolling thread; PortConfig stops it while the dialog is
 * open and starts a new one afterwards.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
 * The applet registers itself as the action listener for the popup items and as the mouse listener
 * for every switch and port component it creates.
 */
public class SwitchManager extends Applet implements ActionListener, MouseListener
{

  public void init ()
  {
    showStatus("Initializing Visual Switch Manager Applet. Please Wait...");

    // IP, VBN and BkgrndColor come from the hosting page; later code calls equals on all three, so
    // they are expected to be present.
    IPAddress = getParameter("IP");
    VBN = getParameter("VBN");
    BackgroundColor = getParameter("BkgrndColor");
    appletIPAddress = getCodeBase().getHost();

    // When the page's IP differs from the host the applet was loaded from, the code base host wins
    // and the VBN falls back to "es0".
    if (!IPAddress.equals(appletIPAddress))
    {
       IPAddress = appletIPAddress;
       VBN = "es0";
    }
    
    // "UN" is handled like "es0". PortConfig later parses everything after the first two
    // characters as an int, so "es0" becomes 0.
    if (VBN.equals("UN"))
       VBN = "es0";

    // With no layout manager, every child needs explicit bounds. The 730x170 size matches the
    // bounds given to ScrollablePanel.
    setLayout(null);
    setSize(730,170);

    //To get the images required for Switches
    svGetImages = new SVGetImages(this);

    // One MenuItem is made per label in PortMenuItem, and each gets this applet as its listener.
    // actionPerformed only reacts to index 0.
    PortMI = new MenuItem[PortMenuItem.length];
    PortPopup = new PopupMenu();

    for (int i = 0; i < PortMenuItem.length; i++)
      {
        PortMI[i] = new MenuItem(PortMenuItem[i]);
        PortPopup.add(PortMI[i]);
        PortMI[i].addActionListener(this);
      }
    smCliInit = new SMCliInit(this);
    smCliInit.start();
  }

  // To show that the cluster has been successfully connected
  boolean clusterInitComplete = false;

  PortImage[] slotPort;
  SwitchImage[] switchImage;
  Panel ScrollablePanel;
  int StackMembers;
  Component CurrentSwitch;
  /**
   * Has a fixed capacity of 32 names. Used entries are packed at the front and end at the first
   * null.
   */
  String SelectedPorts[] = new String[32];
  String IPAddress;
  String appletIPAddress;
  Thread pollingThread;
  SMCliInit smCliInit;
  SMPolling smPolling;
  String VBN;
  String BackgroundColor;
  /**
   * Before the cluster initialisation is marked complete, start does nothing and no polling thread
   * is created.
   */
  public void start()
  {
     // start polling
     if (clusterInitComplete)
         startPolling();
  }

  public void stop()
  {
     // stop polling
     if (pollingThread != null && pollingThread.isAlive())
     {
        // Halts the current polling thread when the browser stops the applet.
        pollingThread.stop();
     }
   }


    /**
     * Stops every other applet in the same applet context, skipping this one.
     */
    public void destroy() {
           Applet applet;
           Enumeration applets = getAppletContext().getApplets();
           while(applets.hasMoreElements())
             {
               if ((applet = (Applet)applets.nextElement()) != null)
                {
                  if (applet != this)
                     applet.stop();
                }

            }
   }

     /**
      * Left empty because all drawing is done by the child SwitchImage and PortImage components.
      */
     public void paint(Graphics g)
     {
    }

  /**
   * Requires StackMembers and svStackMember to be filled first. Switches are stacked vertically:
   * y_pos starts at 10 and advances by Height + ModuleGap. For two members of height 60, they sit
   * at y=10 and y=10+60+11=81, and each is Height + 10 pixels tall.
   */
  public void ConfigureStack()
  {
    int i;
    int y_pos=10;
    switchImage = new SwitchImage[StackMembers];

    ScrollablePanel = new Panel();
    ScrollablePanel.setLayout(null);
    
    // Only the exact value "black" gives a black background; any other value gives white.
    if (BackgroundColor.equals("black"))
       ScrollablePanel.setBackground(Color.black); 
    else
       ScrollablePanel.setBackground(Color.white);

    ScrollablePanel.setBounds(0,0,730,170);

    add(ScrollablePanel);

    // The created object is not kept; it is only handed the member array and its count.
    new SVSwitchInfo(svStackMember, StackMembers);

    for(int l=0 ; l<StackMembers ; l++)
    {
       switchImage[l] = new SwitchImage(svStackMember[l], svGetImages, ScrollablePanel.getBackground());

       (switchImage[l]).setLayout(null);

       (switchImage[l]).setBounds(5,y_pos,710,svStackMember[l].Height + 10);

       (switchImage[l]).addMouseListener(this);

       // slotPort is reused for slots 0, 1 and 2, so each array is stored on the SwitchImage
       // before the next slot replaces it.
       slotPort = new PortImage[svStackMember[l].slot0PortNumbers];

       // The loop below dereferences every entry, so this call must leave slotPort fully
       // populated.
       new SVCreatePorts(switchImage[l], slotPort, svStackMember[l], 0, svGetImages, IPAddress);

       // Each port gets this applet as its mouse listener and the shared popup, then becomes a
       // child of its switch.
       for(i=0; i < svStackMember[l].slot0PortNumbers; i++)
       {
          (slotPort[i]).addMouseListener(this);
          (slotPort[i]).add(PortPopup);

          (switchImage[l]).add(slotPort[i]);
       }

        (switchImage[l]).slot0Ports = slotPort;

       // Slot 0 is always built. Slots 1 and 2 are built only when their type is not "NA".
       if (!svStackMember[l].Slot1Type.equals("NA"))
       {
          slotPort = new PortImage[svStackMember[l].slot1PortNumbers];

          new SVCreatePorts(switchImage[l], slotPort, svStackMember[l], 1, svGetImages, IPAddress);

          for(i=0; i < svStackMember[l].slot1PortNumbers; i++)
          {
             (slotPort[i]).addMouseListener(this);
             (slotPort[i]).add(PortPopup);

             (switchImage[l]).add(slotPort[i]);
          }
          (switchImage[l]).slot1Ports = slotPort;
          switchImage[l].Slot1PortNumbers = svStackMember[l].slot1PortNumbers;

          // The slot LED becomes 1 for "UP" and 2 for any other status.
          if (svStackMember[l].slot1LEDStatus.equals("UP"))
             (switchImage[l]).slot1Status = 1;
          else
             (switchImage[l]).slot1Status = 2;
        }

          if (!svStackMember[l].Slot2Type.equals("NA"))
          {
            slotPort = new PortImage[svStackMember[l].slot2PortNumbers];
            new SVCreatePorts(switchImage[l], slotPort, svStackMember[l], 2, svGetImages, IPAddress);

            for(i=0; i < svStackMember[l].slot2PortNumbers; i++)
            {
              (slotPort[i]).addMouseListener(this);
              (slotPort[i]).add(PortPopup);

              (switchImage[l]).add(slotPort[i]);
            }
          (switchImage[l]).slot2Ports = slotPort;
          switchImage[l].Slot2PortNumbers = svStackMember[l].slot2PortNumbers;

          if (svStackMember[l].slot2LEDStatus.equals("UP"))
            (switchImage[l]).slot2Status = 1;
          else
            (switchImage[l]).slot2Status = 2;
	        }

        // rps becomes 1 for "ACTIVATED" and 2 for "FAULTY". Any other value leaves the
        // SwitchImage's own value unchanged.
        if (svStackMember[l].rps.equals("ACTIVATED"))
            (switchImage[l]).rps = 1;
        else if (svStackMember[l].rps.equals("FAULTY"))
            (switchImage[l]).rps = 2;
 	
        y_pos = y_pos + svStackMember[l].Height+ModuleGap;

        ScrollablePanel.add(switchImage[l]);

        (switchImage[l]).repaint();

        (ScrollablePanel).repaint();
    }
  }
  /**
   * Each call makes a new SMPolling and thread and overwrites pollingThread, so only the latest
   * thread can be stopped through this field.
   */
  public void startPolling()
  {
      smPolling = new SMPolling(this);
      pollingThread = new Thread(smPolling, "smPolling");
      pollingThread.start();
  }

  public void restartInit()
  {
      String VbnPath;
      URL url;
      if(!VBN.equals("es0")&&!VBN.equals("UN"))
         VbnPath = "/"+VBN;
      else
         VbnPath ="";

      // A malformed URL is an IOException; it is caught silently, the navigation is skipped, and
      // polling is still stopped below.
      try {
           if (BackgroundColor.equals("black"))
              url = new URL("http://"+IPAddress+VbnPath+"/"+"mainstk.html");
           else 
              url = new URL("http://"+IPAddress+VbnPath+"/"+"homepage.htm");

          getAppletContext().showDocument(url,"_self");
      } catch (IOException e) { }

      pollingThread.stop();
  }
  /**
   * Only the "Port Configuration..." item is handled.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == PortMI[0])
      PortConfig();
  }

  /**
   * Components named with a leading f, a or g are ports; anything else is treated as a
   * SwitchImage. Ports can be selected on only one switch at a time.
   */
  public void mousePressed(MouseEvent me)
  {
    int xMouseCoord = me.getX();
    int yMouseCoord = me.getY();
    boolean alreadyPresent = false;

    if ( ( me.getComponent().getName().charAt(0) == 'f' ) ||
         ( me.getComponent().getName().charAt(0) =='a')||
         ( me.getComponent().getName().charAt(0) == 'g'))
    {
      // The first port press sets the current switch to the port's parent SwitchImage.
      if ( CurrentSwitch == null )
      {
        CurrentSwitch = ( (PortImage)( me.getSource() ) ).getParent();

        AddSelectedPort( ( (PortImage)( me.getSource() ) ).getName() );

        ( (PortImage)( me.getSource() ) ).portSelected = true;

        ( (PortImage)( me.getSource() ) ).repaint();
      }
      else if ( CurrentSwitch != ( ( (PortImage)( me.getSource()) ).getParent() ) )
      {
         // A press on a port of another switch drops the old switch's selection before starting a
         // new one.
         ClearSelectedPorts();

         CurrentSwitch = ( (PortImage)( me.getSource() ) ).getParent();

         AddSelectedPort( ( (PortImage)( me.getSource() ) ).getName() );

         ( (PortImage)( me.getSource() ) ).portSelected = true;

         ( (PortImage)( me.getSource() ) ).repaint();
      }
      else
      {
        // Ctrl adds the port to the selection on the same switch.
        if (me.isControlDown())
        {
          AddSelectedPort( ( (PortImage)( me.getSource() ) ).getName() );

          ( (PortImage)( me.getSource() ) ).portSelected = true;

          ( (PortImage)( me.getSource() ) ).repaint();
        }
        else
        {
          // Without Ctrl, pressing a port that is already selected keeps the whole selection, so a
          // popup opened on it still applies to every selected port.
          for(int i = 0; i < SelectedPorts.length; i++)
          {
            if ( SelectedPorts[i] == ( (PortImage)( me.getSource() ) ).getName() )
            {
              alreadyPresent = true;
            }
          }
          if ( !alreadyPresent )
          {
            ClearSelectedPorts();
            AddSelectedPort( ( (PortImage)( me.getSource() ) ).getName() );
            (( PortImage)( me.getSource() ) ).portSelected = true;
            (( PortImage)( me.getSource() ) ).repaint();
          }
        }
      }
      // Shows the popup on platforms where the press is the trigger; mouseReleased covers
      // platforms where the release is the trigger.
      if ( me.isPopupTrigger() )
      {
         // One popup serves every port, so it is moved to the pressed port before it is shown.
         me.getComponent().add( PortPopup );
         PortPopup.show( me.getComponent(), xMouseCoord, yMouseCoord );
      }
    }
    else
    {
      // A press on the switch body clears the port selection and makes that switch current.
      ClearSelectedPorts();
      CurrentSwitch = (SwitchImage)(me.getSource());

      // The mode hot spot spans x 12–49. Its vertical band is y 132–139 for ModelType 1 and y
      // 68–74 for other models.
      if ((xMouseCoord >= 12) && (xMouseCoord <= 49))
      {
         if (((SwitchImage)(me.getSource())).ModelType == 1)
         {
            if ((yMouseCoord >= 132) && (yMouseCoord <= 139))
            {
                updatePortState((SwitchImage)CurrentSwitch);
            }
            return;
         }
         else
         {
            if ((yMouseCoord >= 68) && (yMouseCoord <= 74))
            {
                updatePortState((SwitchImage)CurrentSwitch);
            }
         }
     }

     return;
   }
 }


   /**
    * Cycles Mode 0→1→2→0. Every port then shows its status (0), speed (1) or duplex (2) value
    * through portState and is repainted.
    */
   private void updatePortState(SwitchImage switchImage) {

     if (switchImage.Mode == 2)
         switchImage.Mode = 0;
     else
         switchImage.Mode++;

     (switchImage).repaint();

      for(int i = 0; i<switchImage.Slot0PortNumbers; i++)
      {
        switch (switchImage.Mode)
          {
           case 0:
             // Status
             switchImage.slot0Ports[i].portState = (switchImage.slot0Ports[i]).status;
             (switchImage.slot0Ports[i]).repaint();
             break;

           case 1:
             // Speed
             switchImage.slot0Ports[i].portState = (switchImage.slot0Ports[i]).speed;
             (switchImage.slot0Ports[i]).repaint();
             break;

           case 2:
             // Duplex
             switchImage.slot0Ports[i].portState = (switchImage.slot0Ports[i]).duplex;
             (switchImage.slot0Ports[i]).repaint();
              break;

           default:
             break;
         }
       }

       for(int i = 0; i<switchImage.Slot1PortNumbers; i++)
       {
          switch (switchImage.Mode)
          {
            case 0:
              // Status
              switchImage.slot1Ports[i].portState = (switchImage.slot1Ports[i]).status;
              (switchImage.slot1Ports[i]).repaint();
              break;

            case 1:
              // Speed
              switchImage.slot1Ports[i].portState = (switchImage.slot1Ports[i]).speed;
              (switchImage.slot1Ports[i]).repaint();
              break;

            case 2:
              // Duplex
              switchImage.slot1Ports[i].portState = (switchImage.slot1Ports[i]).duplex;
              (switchImage.slot1Ports[i]).repaint();
              break;

            default:
              break;
            }
          }

          for(int i = 0; i<switchImage.Slot2PortNumbers; i++)
          {
           switch (switchImage.Mode)
             {
               case 0:
                 // Status
                 switchImage.slot2Ports[i].portState = (switchImage.slot2Ports[i]).status;
                 (switchImage.slot2Ports[i]).repaint();
                 break;

               case 1:
                 // Speed
                 switchImage.slot2Ports[i].portState = (switchImage.slot2Ports[i]).speed;
                 (switchImage.slot2Ports[i]).repaint();
                 break;

               case 2:
                 // Duplex
                 switchImage.slot2Ports[i].portState = (switchImage.slot2Ports[i]).duplex;
                 (switchImage.slot2Ports[i]).repaint();
                 break;

               default:
                 break;
             }
        }
    }

  /**
   * Only opens the popup; it never changes the selection. It uses stricter name prefixes than
   * mousePressed.
   */
  public void mouseReleased(MouseEvent me)
  {
    int xMouseCoord = me.getX();
    int yMouseCoord = me.getY();

    if (me.isPopupTrigger())
    {
      if (  (me.getComponent().getName().startsWith("ftx")) ||
            (me.getComponent().getName().startsWith("ffx")) ||
            (me.getComponent().getName().startsWith("atm")) ||
            (me.getComponent().getName().startsWith("gig"))
      )
      {
         me.getComponent().add(PortPopup);
         PortPopup.show(me.getComponent(), xMouseCoord, yMouseCoord);
      }
    }
  }

  public void mouseClicked(MouseEvent me)
  {
  }

  public void mouseEntered(MouseEvent me)
  {
  }

  public void mouseExited(MouseEvent me)
  {
  }

  /**
   * Stores the name in the first empty entry. A name already present, compared by reference, is
   * ignored, and so is any name once all 32 entries are used.
   */
  void AddSelectedPort( String newPort )
  {
    for(int i = 0; i < SelectedPorts.length; i++)
    {
      if ( SelectedPorts[i] == null )
      {
        SelectedPorts[i] = newPort;
        return;
      }
      if ( SelectedPorts[i] == newPort )
      {
        // don't add to list twice!
        return;
      }
    }
  }

  /**
   * Does nothing while no switch is current. It deselects ports on the current switch only and
   * then empties the whole list.
   */
  void ClearSelectedPorts()
  {
    if ( CurrentSwitch != null )
    {
       for (int i = 0; i < ((SwitchImage)CurrentSwitch).Slot0PortNumbers; i++)
       {
         (((SwitchImage)CurrentSwitch).slot0Ports[i]).portSelected = false;
         (((SwitchImage)CurrentSwitch).slot0Ports[i]).repaint();
       }

       for (int i = 0 ; i<(((SwitchImage)CurrentSwitch).Slot1PortNumbers); i++)
       {
         (((SwitchImage)CurrentSwitch).slot1Ports[i]).portSelected = false;
         (((SwitchImage)CurrentSwitch).slot1Ports[i]).repaint();
       }

       for (int i = 0; i<(((SwitchImage)CurrentSwitch).Slot2PortNumbers); i++)
       {
         (((SwitchImage)CurrentSwitch).slot2Ports[i]).portSelected = false;
         (((SwitchImage)CurrentSwitch).slot2Ports[i]).repaint();
       }

       for(int i = 0; i < SelectedPorts.length; i++)
       {
         SelectedPorts[i] = null;
       }
    }
  }

  /**
   * Walks up the container chain to find a Frame to own the dialog, and creates a new Frame if
   * none is found.
   */
  void PortConfig()
  /*
  brings up the configuration dialog
  for the selected ports
  */
  {
     Component newFrame = this;

     do newFrame = newFrame.getParent();

     while ( (newFrame != null) && ( !(newFrame instanceof Frame) ) );

     if (newFrame == null)
        newFrame = new Frame();

    // Polling is stopped and the applet disabled while the dialog is being built.
    pollingThread.stop();

    setEnabled(false);
    // The VBN number comes from the characters after the first two, so "es0" gives 0.
    new PortConfig_Dialog( (Frame)newFrame, this, SelectedPorts, IPAddress, Integer.parseInt(VBN.substring(2)),true);

    ClearSelectedPorts();  // NOW clear selected ports

    setEnabled(true);

    // Starts a new polling thread after the dialog call returns.
    startPolling();
  }

  private String GIFPath = "";
  /**
   * Vertical gap in pixels between stacked switches.
   */
  private int ModuleGap = 11;

  private PopupMenu PortPopup;
  private PopupMenu[] SwitchPopup;
  private MenuItem[] PortMI, SwitchMI;
  private String[] PortMenuItem = {"Port Configuration..."};

  /**
   * Holds one entry per stack member, using the same index as switchImage.
   */
  SVStackMember[] svStackMember;
  SVGetImages svGetImages;
}
