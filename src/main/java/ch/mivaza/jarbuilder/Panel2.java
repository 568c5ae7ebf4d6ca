package ch.mivaza.jarbuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//
// Project          JarBuilder
// File             Panel2.java
// Description      This is the second panel of the JarBuilder.
//                  It contains the manifest options.
//

//////////////////////////////////////////////////////////////////////////////////

public class Panel2 extends SuperPanel
{
  /**
   * The indices used by radioButtonisSelected and setRadioButton are 0 auto, 1 load, 2 write and 3
   * no. JBCore.prepareJar and JarBuilder.requestButtonClearAll depend on them.
   */
  private JRadioButton rbAuto,rbLoad,rbWrite,rbNo;   // the radio buttons for manifest
  private JTextArea taManifest;                      // the text area where one can write his own manifest

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Set/Get Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the state of all Elements in the Panel to the given boolean
  public void setStateOfElements(boolean state)
  {
    rbAuto.setEnabled(state);
    rbWrite.setEnabled(state);
    rbLoad.setEnabled(state);
    rbNo.setEnabled(state);
    // The text area is locked as well, so the typed manifest cannot change during a build.
    taManifest.setEnabled(state);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the state of the radiobuttons
  public boolean radioButtonisSelected(int rb)
  {
    switch(rb)
    {
      case 0 :
        return(rbAuto.isSelected());
      case 1 :
        return(rbLoad.isSelected());
      case 2 :
        return(rbWrite.isSelected());
      case 3 :
        return(rbNo.isSelected());
      // Any other index reads as not selected.
      default :
        return(false);
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the state of the radiobuttons
  public void setRadioButton(int rb, boolean state)
  {
    // Passing true selects the button, and the ButtonGroup then deselects the other three. Indices
    // other than 0 to 3 do nothing.
    switch(rb)
    {
      case 0 :
        rbAuto.setSelected(state);
        break;
      case 1 :
        rbLoad.setSelected(state);
        break;
      case 2 :
        rbWrite.setSelected(state);
        break;
      case 3 :
        rbNo.setSelected(state);
        break;
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the TextArea used for the manifest
  public JTextArea getTAManifest()
  {
    return(taManifest);
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Construction
  //
  //////////////////////////////////////////////////////////////////////////////////

  public Panel2(JBButtonInterface buttonInterface)
  {
    super(buttonInterface);

    // set the main layout for this panel
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder("2. Step: Manifest"));

    // now the top panel with the four radio buttons
    JPanel panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
    ButtonGroup bgManifest = new ButtonGroup();
    rbAuto = new JRadioButton("Auto-generate Manifest");
    // Auto is the starting choice, and the clear-all request restores it.
    rbAuto.setSelected(true);
    panelTop.add(rbAuto);
    bgManifest.add(rbAuto);
    rbLoad = new JRadioButton("Load own Manifest");
    panelTop.add(rbLoad);
    bgManifest.add(rbLoad);
    rbWrite = new JRadioButton("Write own Manifest");
    panelTop.add(rbWrite);
    bgManifest.add(rbWrite);
    rbNo = new JRadioButton("No Manifest");
    panelTop.add(rbNo);
    bgManifest.add(rbNo);
    add(panelTop, BorderLayout.NORTH);

    // now the center panel with a label and a text-area
    JPanel panelBottom = new JPanel(new BorderLayout());
    panelBottom.add(new JLabel(" Write your own Manifest here"), BorderLayout.NORTH);
    // JBCore.prepareJar reads this line by line only when "Write own Manifest" is selected.
    taManifest = new JTextArea();
    // A fixed-width font keeps the manifest columns aligned.
    taManifest.setFont(new Font("Courier", Font.PLAIN, 13));
    JScrollPane spManifest = new JScrollPane(taManifest);
    // Width 0 leaves the width to the layout. The scroll pane is 120 pixels high, so a longer
    // manifest can be scrolled.
    spManifest.setPreferredSize(new Dimension(0, 120));
    panelBottom.add(spManifest, BorderLayout.CENTER);
    add(panelBottom, BorderLayout.CENTER);
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
