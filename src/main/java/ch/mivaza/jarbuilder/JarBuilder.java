package ch.mivaza.jarbuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

//
// Project          JarBuilder
// File             JarBuilder.java
// Description      This is the graphical representation of the JarBuilder.
// Classes          JBCore      JBMenu
//                  Panel1      Panel2      Panel3      Panel4
//

//////////////////////////////////////////////////////////////////////////////////

public class JarBuilder extends JFrame implements JBMenuInterface, JBButtonInterface
{
  /**
   * Created last in the constructor, after all four panels, because JBCore needs them.
   */
  private JBCore  jbcore;
  private VarUtils varutils = new VarUtils();

  private JPanel  panelMain;
  private Panel1  panel1;
  private Panel2  panel2;
  private Panel3  panel3;
  private Panel4  panel4;

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Button Controll
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-create-item pressed
  public void requestMenuCreateJar()
  {
    // Menu items and buttons call the same core methods, so both paths behave the same.
    jbcore.prepareJar();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-quit-item pressed
  public void requestMenuQuit()
  {
    // exit the programm
    dispose();
    // System.exit ends every thread, including a jar write that is still running.
    System.exit(0);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-add-item pressed
  public void requestMenuAddFiles()
  {
    jbcore.loadFiles();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-remove-item pressed
  public void requestMenuRemoveFiles()
  {
    jbcore.removeEntry();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-clear-item pressed
  public void requestMenuClearList()
  {
    jbcore.clearFileList();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-help-item pressed
  public void requestMenuHelpContents()
  {
    JOptionPane.showMessageDialog(this,
      "How to build a jar file in three steps:\n\n"+
      "1. Step: Load Files\n"+
      "Add the files and folders to pack with \"Add File(s)\". A folder is packed with all it holds.\n"+
      "\"Remove\" takes the selected entries from the list, \"Clear List\" empties it.\n\n"+
      "2. Step: Manifest\n"+
      "Auto-generate: the listed .class files are searched for a main method; pick the main class.\n"+
      "Load own: choose a manifest file.  Write own: type the manifest in the text area.\n"+
      "No Manifest: the jar gets none.\n\n"+
      "3. Step: Create Jar File\n"+
      "Set the compression rate (0: none, 9: best), press \"Create Jar File\" and choose where to save.\n"+
      "\"Abort\" stops the jar file while it is written.",
      "JarBuilder Help",JOptionPane.INFORMATION_MESSAGE,varutils.loadIcon("JarBuilder.gif"));
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the menu-about-item pressed
  public void requestMenuAbout()
  {
    JOptionPane.showMessageDialog(this,
      "JarBuilder\n"+
      "Version 0.8.0\n"+
      "Copyright (c) 2002-2003 by Jon Sample <author@mail.example>\n"+
      "Project Homepage: http://homepage.example\n\n"+
      "This program is free software; you can redistribute it and/or modify\n"+
      "it under the terms of the GNU General Public License as published by\n"+
      "the Free Software Foundation; either version 2 of the License, or\n"+
      "(at your option) any later version.\n\n"+
      "This program is distributed in the hope that it will be useful,\n"+
      "but WITHOUT ANY WARRANTY; without even the implied warranty of\n"+
      "MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the\n"+
      "GNU General Public License for more details.\n\n"+
      "You should have received a copy of the GNU General Public License\n"+
      "along with this program; if not, write to the Free Software Foundation,\n"+
      "Inc., 59 Temple Place, Suite 330, Boston, MA  02111-1307  USA",
      "About JarBuilder",JOptionPane.INFORMATION_MESSAGE,varutils.loadIcon("JarBuilder.gif"));
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel1-add-button pressed
  public void requestButtonAddFiles()
  {
    jbcore.loadFiles();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel1-remove-button pressed
  public void requestButtonRemoveFiles()
  {
    jbcore.removeEntry();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel1-clear-button pressed
  public void requestButtonClearList()
  {
    jbcore.clearFileList();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel2-add-button pressed
  public void requestButtonCreateJar()
  {
    jbcore.prepareJar();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel2-clear-button pressed
  public void requestButtonClearAll()
  {
    // clear filename list and manifest
    jbcore.clearFileList();
    // Selecting button 0 makes the group deselect the others, which restores the "Auto-generate
    // Manifest" default set in the Panel2 constructor.
    panel2.getTAManifest().setText("");
    panel2.setRadioButton(0,true);

    // reset compression rate
    panel3.setCompressionRate(9);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel2-quit-button pressed
  public void requestButtonQuit()
  {
    // exit the programm
    dispose();
    System.exit(0);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Request from the Panel4-abort-button pressed
  public void requestButtonAbort()
  {
    jbcore.abortBuildProcess();
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Construction
  //
  //////////////////////////////////////////////////////////////////////////////////

	public JarBuilder()
  {
    // set the look and feel to kunstoff
    try
    {
      // Set before any component is built, so all components pick it up. If it fails, a dialog is
      // shown and the default look and feel is used.
      UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Sorry, but I couldn't load the Kunststoff Look & Feel.\n"+
                                    "Please put the \"kunstoff.jar\" file into the same directory as the \"JarBuilder.jar\" file.\n"+
                                    "With the Kunststoff Look & Feel JarBuilder just looks better...","JarBuilder Error",JOptionPane.ERROR_MESSAGE);
    }

    // frame settings
    setTitle("JarBuilder 0.8.0");
    // With a fixed size, the window only changes through pack, which JBCore calls when it shows or
    // hides panel4.
    setResizable(false);
    getContentPane().setLayout(new BorderLayout());
    setIconImage(varutils.loadIcon("JarBuilder.gif").getImage());

    // create a GridBagLayoutConstraints to position all the panels
    GridBagConstraints constraints = varutils.getDefaultGridBagCons();

    // the main panel with grid bag layout
    panelMain = new JPanel(new GridBagLayout());

    // set menu bar
    setJMenuBar(new JBMenu(this));

    // build the panels
    panel1 = new Panel1(this);
    panel2 = new Panel2(this);
    panel3 = new Panel3(this);
    panel4 = new Panel4(this);

    // add the first three panels, panel4 is added while a jar file is built
    constraints.gridx = 0;
    constraints.gridy = 0;
    panelMain.add(panel1, constraints);
    constraints.gridy = 1;
    panelMain.add(panel2, constraints);
    // Row 2 is left empty, and row 4 is used by JBCore for panel4 during a build.
    constraints.gridy = 3;
    panelMain.add(panel3, constraints);

    // add main panel to the content pane
    getContentPane().add(panelMain, BorderLayout.CENTER);

    // add weLis to get the closing event...
    this.addWindowListener
    (
      new WindowAdapter()
      {
        // ...and close the app
        public void windowClosing(WindowEvent e)
        {
          // exit the programm
          dispose();
          // Closing the window ends the program, the same as the quit items.
          System.exit(0);
        }
      }
    );

    // build the jbcore
    jbcore = new JBCore(this, panelMain, panel1, panel2, panel3, panel4);

    // show the grafics
    pack();
    // The frame has to be packed and visible before the next step. It reads the list's real
    // laid-out size and fixes it, so later pack calls for panel4 keep the list the same size.
    setVisible(true);

    // set panel1 size correct
    panel1.setListScrollPaneSize(new Dimension(panel1.getListScrollPaneSize()));
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Main
  //
  //////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args)
  {
    // start the gui
    new JarBuilder();
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
