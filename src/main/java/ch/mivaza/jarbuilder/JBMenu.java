/*
 * Builds a menu bar with File, Edit and Help menus and turns each item click into a call on the
 * JBMenuInterface passed to the constructor. actionPerformed finds which menu holds the clicked
 * item and at which component position, joins the two indices into a text ID, and switches on its
 * numeric value. Because separators count as menu components, the IDs skip numbers, and the IDs
 * depend on the exact order in which the constructor adds items.
 */
package ch.mivaza.jarbuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

//
// Project          JarBuilder
// File             JBMenu.java
// Description      This is the menu class of the JarBuilder
//

//////////////////////////////////////////////////////////////////////////////////

public class JBMenu extends JMenuBar implements ActionListener
{
	/**
	 * Receiver of every menu request, set once in the constructor and used by actionPerformed.
	 */
	private JBMenuInterface MenuMethods;

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Main Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  public void actionPerformed(ActionEvent e)
  {
    // Menu index and component index are joined as text, e.g. Quit is menu 0, component 2 (Create
    // 0, separator 1, Quit 2), giving "02".
    String s = "";
    for (int i = 0; i < getMenuCount(); i++)
    {
      for (int j = 0; j < getMenu(i).getMenuComponentCount(); j++)
        if (getMenu(i).getMenuComponent(j).equals(e.getSource()))
        {
                  // if source is found, compile the menuItem ID
                  s = Integer.toString(i) + Integer.toString(j);
                  // This break leaves only the inner loop; the outer loop goes on over the
                  // remaining menus, which hold other items and so cannot match again.
                  break;
                }
    }
        // call the requested method
        switch(Integer.parseInt(s))
        {
          // The labels 00 and 02 are octal literals equal to 0 and 2, which is what
          // Integer.parseInt gives for "00" and "02".
          case 00 :
            MenuMethods.requestMenuCreateJar();
            break;
          case 02 :
            MenuMethods.requestMenuQuit();
            break;
          case 10 :
            MenuMethods.requestMenuAddFiles();
            break;
          case 12 :
            MenuMethods.requestMenuRemoveFiles();
            break;
          // Clear List is menu 1, component 3 (Add 0, separator 1, Remove 2, Clear 3), giving
          // "13".
          case 13 :
            MenuMethods.requestMenuClearList();
            break;
          case 20 :
            MenuMethods.requestMenuHelpContents();
            break;
          case 22 :
            MenuMethods.requestMenuAbout();
            break;
        }
      }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Construction
  //
  //////////////////////////////////////////////////////////////////////////////////

  public JBMenu(JBMenuInterface menuMethods)
  {
  	// store the interface
  	MenuMethods = menuMethods;

    // create a VarUtils instance
    VarUtils varutils = new VarUtils();

    // build the menubar
    JMenu mFile = new JMenu("File");
    // The order of the add and addSeparator calls below fixes the IDs; inserting or moving an item
    // or separator means changing the case labels in actionPerformed.
    mFile.setMnemonic('F');
    JMenuItem mCreate = new JMenuItem("Create Jar File", varutils.loadIcon("Jar16.gif"));
    mCreate.setMnemonic('C');
    mCreate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    mCreate.addActionListener(this);
    mFile.add(mCreate);
    mFile.addSeparator();
    JMenuItem mQuit = new JMenuItem("Quit", varutils.loadIcon("Stop16.gif"));
    mQuit.setMnemonic('Q');
    mQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
    mQuit.addActionListener(this);
    mFile.add(mQuit);
    add(mFile);
    JMenu mEdit = new JMenu("Edit");
    mEdit.setMnemonic('E');
    JMenuItem mAdd = new JMenuItem("Add File(s)", varutils.loadIcon("Add16.gif"));
    mAdd.setMnemonic('A');
    mAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
    mAdd.addActionListener(this);
    mEdit.add(mAdd);
    mEdit.addSeparator();
    JMenuItem mRemove = new JMenuItem("Remove File(s)", varutils.loadIcon("Remove16.gif"));
    mRemove.setMnemonic('R');
    // Delete without a modifier key, so the key alone triggers removal.
    mRemove.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    mRemove.addActionListener(this);
    mEdit.add(mRemove);
    JMenuItem mClear = new JMenuItem("Clear List", varutils.loadIcon("Delete16.gif"));
    mClear.setMnemonic('C');
    mClear.addActionListener(this);
    mEdit.add(mClear);
    add(mEdit);
    JMenu mHelp = new JMenu("Help");
    mHelp.setMnemonic('H');
    JMenuItem mContents = new JMenuItem("Help Contents", varutils.loadIcon("Help16.gif"));
    mContents.setMnemonic('C');
    mContents.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    mContents.addActionListener(this);
    mHelp.add(mContents);
    mHelp.addSeparator();
    JMenuItem mAbout = new JMenuItem("About JarBuilder", varutils.loadIcon("About16.gif"));
    mAbout.setMnemonic('A');
    mAbout.addActionListener(this);
    mHelp.add(mAbout);
    add(mHelp);
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
