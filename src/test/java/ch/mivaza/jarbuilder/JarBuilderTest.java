/*
 * Drives the running program through the Gui helpers to check the list, reset, help and about
 * actions, none of which writes a jar. Each test gets fresh temporary files and a new window from
 * setUp, and tearDown disposes every window so that the next test starts alone. Clicks are queued
 * on the event thread with invokeLater, and later reads go through edt, whose invokeAndWait runs
 * behind the queued click, so state is read only after the click's handler has returned.
 */
package ch.mivaza.jarbuilder;

import static ch.mivaza.jarbuilder.Gui.*;
import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//
// Project          JarBuilder
// File             JarBuilderTest.java
// Description      Tests of the actions that write no jar file.
//

//////////////////////////////////////////////////////////////////////////////////

public class JarBuilderTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private JarBuilder jb;
  private File a, b, sub;

  @Before
  public void setUp() throws Exception
  {
    // The two files stay empty and the folder holds nothing, because the tests only check what the
    // list shows and no content is read.
    a = tmp.newFile("a.txt");
    b = tmp.newFile("b.txt");
    sub = tmp.newFolder("sub");
    jb = start();
  }

  @After
  public void tearDown() throws Exception
  {
    close();
  }

  /**
   * Each call looks the JList up again on the event thread, so a size read after a click reflects
   * that click.
   */
  private ListModel list() throws Exception
  {
    return(edt(() -> find(jb, JList.class, null).getModel()));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void startShowsWindowWithMenusAndLookAndFeel() throws Exception
  {
    assertEquals("JarBuilder 0.8.0", jb.getTitle());
    assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    JMenuBar mb = jb.getJMenuBar();
    assertEquals("File", mb.getMenu(0).getText());
    assertEquals("Edit", mb.getMenu(1).getText());
    assertEquals("Help", mb.getMenu(2).getText());
    assertNotNull(mb.getMenu(0).getItem(0).getIcon());
    assertNotNull(jb.getIconImage());
    // Only the main window's own component tree is searched, so this checks that no option pane is
    // embedded in it at start.
    assertNull(edt(() -> find(jb, JOptionPane.class, null)));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void addListsFilesAndFoldersAndRemembersTheFolder() throws Exception
  {
    click(jb, "0");
    // The folder is chosen along with the two files, so the chooser must accept both kinds; the
    // list keeps the chosen order, with a at index 0 and sub at index 2.
    JFileChooser fc = choose(a, b, sub);
    assertTrue(fc.isMultiSelectionEnabled());
    assertEquals(JFileChooser.FILES_AND_DIRECTORIES, fc.getFileSelectionMode());
    ListModel l = list();
    assertEquals(3, l.getSize());
    assertEquals(a.toString(), l.getElementAt(0));
    assertEquals(sub.toString(), l.getElementAt(2));

    // the next chooser opens in the last folder
    click(jb, "0");
    // Choosing nothing cancels the chooser; its current directory is still the temp root, where
    // the first pick was made, and the list keeps its three rows.
    fc = choose();
    assertEquals(tmp.getRoot(), fc.getCurrentDirectory());
    assertEquals(3, list().getSize());
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void removeTakesOnlyTheSelectedRows() throws Exception
  {
    addFiles(jb, a, b, sub);
    // nothing selected: nothing happens
    click(jb, "1");
    assertEquals(3, list().getSize());

    // Rows 0 and 2 hold a and sub, so after removing them only b, from row 1, is left.
    edt(() -> { find(jb, JList.class, null).setSelectedIndices(new int[] { 0, 2 }); return(null); });
    click(jb, "1");
    ListModel l = list();
    assertEquals(1, l.getSize());
    assertEquals(b.toString(), l.getElementAt(0));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void clearListEmptiesTheList() throws Exception
  {
    addFiles(jb, a, b);
    click(jb, "2");
    assertEquals(0, list().getSize());
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void clearAllResetsEverything() throws Exception
  {
    addFiles(jb, a);
    edt(() -> {
      find(jb, JTextArea.class, null).setText("Main-Class: A");
      // Each setting is moved off its start value so that its reset can be seen: the slider goes
      // from 3 back to 9, and the radio button goes back to auto-generate.
      find(jb, JRadioButton.class, "No Manifest").setSelected(true);
      find(jb, JSlider.class, null).setValue(3);
      return(null);
    });
    click(jb, "4");
    assertEquals(0, list().getSize());
    assertEquals("", edt(() -> find(jb, JTextArea.class, null).getText()));
    assertTrue(edt(() -> find(jb, JRadioButton.class, "Auto-generate Manifest").isSelected()));
    assertEquals(9, (int) edt(() -> find(jb, JSlider.class, null).getValue()));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void helpContentsTellsTheThreeSteps() throws Exception
  {
    // The menu item is clicked on a later event-thread turn, which leaves this thread free to
    // answer the modal dialog it opens.
    SwingUtilities.invokeLater(() -> jb.getJMenuBar().getMenu(2).getItem(0).doClick());
    JOptionPane p = answer();
    assertEquals(JOptionPane.INFORMATION_MESSAGE, p.getMessageType());
    String text = p.getMessage().toString();
    assertTrue(text.contains("1. Step") && text.contains("2. Step") && text.contains("3. Step"));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void aboutShowsVersionLicenceAndIcon() throws Exception
  {
    // The same pattern as the help test: the click is queued so that answer can close the modal
    // dialog from this thread.
    SwingUtilities.invokeLater(() -> jb.getJMenuBar().getMenu(2).getItem(2).doClick());
    JOptionPane p = answer();
    String text = p.getMessage().toString();
    assertTrue(text.contains("Version 0.8.0"));
    assertTrue(text.contains("GNU General Public License"));
    assertNotNull(p.getIcon());
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
