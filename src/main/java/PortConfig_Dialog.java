/*
 * Collects one speed, duplex and status choice in an AWT dialog and, on OK, turns each non-null
 * entry of selectedPorts into three web CLI requests through CLI.ExecuteCLI. The constructor
 * builds the grid, fills the three Choices, registers the dialog as the listener of both buttons
 * and shows it. actionPerformed reads the Choices only when a button is pressed, so the values
 * sent are the ones showing at that moment. The constructor stores selectedPorts, IPAddress and
 * rcommand so that actionPerformed can build the commands from them.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Sets the speed, duplex and status of the selected ports. The constructor shows the dialog and
 * returns when it is closed: OK sends the settings of each port to the switch, Cancel nothing.
 */
public class PortConfig_Dialog extends Dialog implements ActionListener
{
  public PortConfig_Dialog(Frame parent, SwitchManager switchManager, String[] selectedPorts, String IPAddress, int vbn, boolean modal)
  {
    super(parent, "Port Configuration", modal);
    this.selectedPorts = selectedPorts;
    this.IPAddress = IPAddress;

    // A member other than 0 is addressed as "/esN", as in SMCliInit.
    if (vbn != 0)
      rcommand = "/es" + vbn;
    else
      rcommand = "";

    // Null entries are skipped, so the array may have gaps, and each name kept gets a trailing
    // space: {"ftx0/3", null, "gig0/1"} gives "ftx0/3 gig0/1 ".
    String ports = "";
    for (int i = 0; i < selectedPorts.length; i++)
      if (selectedPorts[i] != null)
        ports = ports + selectedPorts[i] + " ";

    // The grid has five rows of label and control, with the two buttons in the last row; the add
    // calls below fill it left to right.
    setLayout(new GridLayout(5, 2, 6, 6));
    add(new Label("Ports:"));
    add(new Label(ports));
    add(new Label("Speed:"));
    add(speed = new Choice());
    add(new Label("Duplex:"));
    add(duplex = new Choice());
    add(new Label("Status:"));
    add(status = new Choice());
    add(okButton = new Button("OK"));
    add(cancelButton = new Button("Cancel"));

    // Each Choice selects its first item by default, so an untouched dialog sends auto, auto and
    // no shutdown.
    speed.add("Auto");
    speed.add("10");
    speed.add("100");
    duplex.add("Auto");
    duplex.add("Half");
    duplex.add("Full");
    status.add("Enabled");
    status.add("Disabled");
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // Closing the window disposes it without sending anything, just as Cancel does.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      {
        dispose();
      }
    });
    pack();
    setVisible(true);
  }

  public void actionPerformed(ActionEvent ae)
  {
    // Any other source, which is Cancel, goes straight to dispose.
    if (ae.getSource() == okButton)
    {
      CLI cli = new CLI();
      for (int i = 0; i < selectedPorts.length; i++)
      {
        if (selectedPorts[i] == null)
          continue;

        // "ftx0/3" is interface FastEthernet0/3, and the "/" in it is sent as "%5c/".
        String port = selectedPorts[i];
        // The first three characters pick the interface name and are then dropped; anything that
        // starts with neither gig nor atm is sent as FastEthernet.
        String name = "FastEthernet";
        if (port.startsWith("gig"))
          name = "GigabitEthernet";
        else if (port.startsWith("atm"))
          name = "ATM";
        // With rcommand "/es2", "gig0/1" gives "/es2/configure/interface/GigabitEthernet0%5c/1".
        String command = rcommand + "/configure/interface/" + name + port.substring(3).replace("/", "%5c/");

        // Each setting is its own request ending in /CR, and the Choice text is lower-cased, so
        // "Full" is sent as full. A failed request yields "" and the loop goes on to the next
        // command.
        cli.ExecuteCLI(IPAddress, command + "/speed/" + speed.getSelectedItem().toLowerCase() + "/CR");
        cli.ExecuteCLI(IPAddress, command + "/duplex/" + duplex.getSelectedItem().toLowerCase() + "/CR");
        if (status.getSelectedItem().equals("Enabled"))
          cli.ExecuteCLI(IPAddress, command + "/no/shutdown/CR");
        else
          cli.ExecuteCLI(IPAddress, command + "/shutdown/CR");
      }
    }
    // Runs for both buttons, and with OK only after every request has returned.
    dispose();
  }

  String[] selectedPorts;
  String IPAddress;
  String rcommand;
  Choice speed;
  Choice duplex;
  Choice status;
  Button okButton;
  Button cancelButton;
}
