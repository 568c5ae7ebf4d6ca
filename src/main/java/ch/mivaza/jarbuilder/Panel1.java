package ch.mivaza.jarbuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

//
// Project          JarBuilder
// File             Panel1.java
// Description      This is the first panel of the JarBuilder.
//                  It shows a jlist with the filenames.
//

//////////////////////////////////////////////////////////////////////////////////

public class Panel1 extends SuperPanel
{
  private JList lFiles;                 // the listview with the filenames
  private JButton bLoad,bRemove,bClear; // the three buttons load, remove and clear
  private JScrollPane spFiles;          // scrollpane for the jlist

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Set/Get Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Method to set size of the JList in the JScrollPane
  public void setListScrollPaneSize(Dimension d)
  {
    // Min, preferred and max are all set to the same value, so no layout manager can grow or
    // shrink the list.
    spFiles.setMinimumSize(d);
    spFiles.setPreferredSize(d);
    spFiles.setMaximumSize(d);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the size of the JList in the JScrollPane
  public Dimension getListScrollPaneSize()
  {
    // This is the actual on-screen size, which is zero until the panel has been laid out.
    return(spFiles.getSize());
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get selected indices
  public int[] getSelIndicesFromList()
  {
    // Ascending order and empty when nothing is selected. removeEntry depends on both.
    return(lFiles.getSelectedIndices());
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the state of all Elements in the Panel to the given boolean
  public void setStateOfElements(boolean state)
  {
    // The list is disabled too, so no selection can change while a jar is written.
    lFiles.setEnabled(state);
    bLoad.setEnabled(state);
    bRemove.setEnabled(state);
    bClear.setEnabled(state);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the ListModel to the JList in the JScrollpane
  public void setListModel(ListModel dlm)
  {
    // JBCore passes its own model, so the list shows the core's file list directly.
    lFiles.setModel(dlm);
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Construction
  //
  //////////////////////////////////////////////////////////////////////////////////

  public Panel1(JBButtonInterface buttonInterface)
  {
    super(buttonInterface);

    // build a VarUtils instance
    VarUtils varutils = new VarUtils();

    // create the constraints
    GridBagConstraints constraints = varutils.getDefaultGridBagCons();

    // set the main layout for this panel
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder("1. Step: Load Files"));

    // create a label with some text
    add(new JLabel(" The listed files will be packed into a jar file"), BorderLayout.NORTH);

    // the filelistbox and its scrollpane
    lFiles = new JList();
    spFiles = new JScrollPane(lFiles);
    add(spFiles, BorderLayout.CENTER);

    // now panel right with three buttons
    JPanel panelRight = new JPanel(new GridBagLayout());
    bLoad = new JButton("Add File(s)", varutils.loadIcon("Add16.gif"));
    // Names "0" to "2" are the only per-button data set here besides text and icon, and all three
    // share this panel as listener. Keep them distinct.
    bLoad.setName("0");
    bLoad.addActionListener(this);
    // One constraints object is reused, and only gridy changes, so the buttons stack in one
    // column.
    constraints.gridx = 0;
    constraints.gridy = 0;
    panelRight.add(bLoad, constraints);
    bRemove = new JButton("Remove", varutils.loadIcon("Remove16.gif"));
    bRemove.setName("1");
    bRemove.addActionListener(this);
    constraints.gridy = 1;
    panelRight.add(bRemove, constraints);
    bClear = new JButton("Clear List", varutils.loadIcon("Delete16.gif"));
    bClear.setName("2");
    bClear.addActionListener(this);
    constraints.gridy = 2;
    panelRight.add(bClear, constraints);
    add(panelRight, BorderLayout.EAST);
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
