import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A message of its type with an OK button that closes it. Type 2 tells that the switch
 * configuration has changed.
 */
public class SVInfo_Dialog extends Dialog implements ActionListener
{
  public SVInfo_Dialog(Frame parent, int type, boolean modal)
  {
    super(parent, "Switch Manager", modal);

    if (type == 2)
      add("Center", new Label("The switch configuration has changed. The view will be reloaded."));

    Panel buttons = new Panel();
    okButton = new Button("OK");
    okButton.addActionListener(this);
    buttons.add(okButton);
    add("South", buttons);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent we)
      {
        dispose();
      }
    });
    pack();
  }

  public void actionPerformed(ActionEvent ae)
  {
    dispose();
  }

  Button okButton;
}
