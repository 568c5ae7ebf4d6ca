package ch.mivaza.jarbuilder;

import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//
// Project          JarBuilder
// File             JBCore.java
// Description      This class connects the graphical representation with the core.
// Classes          JarWriter           SearchMain
//

//////////////////////////////////////////////////////////////////////////////////

public class JBCore implements Runnable
{
  /**
   * Backs the JList in panel1 (set in the constructor), so every change here shows in the list at
   * once. It holds the file paths as strings.
   */
  private DefaultListModel FileList;

  private JPanel      panelMain;
  private Panel1      panel1;
  private Panel2      panel2;
  private Panel3      panel3;
  private Panel4      panel4;
  private JarWriter   jw;
  private JarBuilder  jarbuilder;
  private SearchMain  searchmain;
  private VarUtils    varutils;
  /**
   * Stays null until loadFiles gets an approved selection. After that it always holds that
   * dialog's last current directory.
   */
  private File        lastDirectory;       // holds the last directory which was used

  private String mainClass;

  /**
   * While true, searchMain returns at once, so a second main class search cannot start. Only
   * setSearchMainShowing changes it.
   */
  private boolean SearchMainShowing = false;

  private JFileChooser fc;

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Set/Get Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the private List
  public DefaultListModel getFileList()
  {
    return(FileList);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to add an Element to the File List
  public void addElementToFileList(Object o)
  {
    FileList.addElement(o);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to remove an Element from the File List
  public void removeElementFromFileList(int i)
  {
    FileList.remove(i);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get an Element from the File List
  public String getElementFromFileList(int i)
  {
    return(FileList.get(i).toString());
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the Size of the File List
  public int getFileListSize()
  {
    return(FileList.size());
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to clear the File List
  public void clearFileList()
  {
    FileList.clear();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the state of the SearchMainShowing boolean
  public void setSearchMainShowing(boolean b)
  {
    SearchMainShowing = b;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the mainclass
  public void setMainClass(String s)
  {
    mainClass = s;
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Main Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Thread-Run-Method only used to create the jar file via the JarWriter
  public void run()
  {
    // get the compression rate from panel3
    int compressionRate = panel3.getCompressionRate();

    // build a Filechooser for saving the given files as jar file
    JFileChooser fc = new JFileChooser();
    // Suggests "<mainClass>.jar" in the last used directory once a main class is known; for
    // example, a main class Foo gives .../Foo.jar. Otherwise it suggests test.jar.
    if (mainClass != null && lastDirectory != null)
    {
      fc.setSelectedFile(new File(lastDirectory + VarUtils.FILESEPARATOR + mainClass + ".jar"));
    }
    else
    {
      fc.setSelectedFile(new File(lastDirectory + VarUtils.FILESEPARATOR + "test.jar"));
    }
    fc.setDialogTitle("Save Jar File");
    // run is only started on a new thread (by prepareJar and buildJar), so this dialog and the
    // panel changes below run on that thread, not the event thread.
    int returnVal = fc.showSaveDialog(jarbuilder);

    // if save button pressed we have something to do
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      // Set enabled/disabled things on all panels depending on thread...
      panel1.setStateOfElements(false);
      // Panels 1 to 3 are disabled and panel4 is shown before createJar. This keeps the list and
      // options fixed during the write while panel4's abort button stays usable.
      panel2.setStateOfElements(false);
      panel3.setStateOfElements(false);
      setExtLoad(true);

      // start to create the jar file (waiting here...)
      boolean writerReturn = jw.createJar(fc.getSelectedFile(), compressionRate);

      // now everything's ready to have a beep
      Toolkit.getDefaultToolkit().beep();

      // Set enabled/disabled things on all panels depending on thread...
      setExtLoad(false);
      // Undoes the steps above, so the frame is back to its normal size before the result dialog.
      panel1.setStateOfElements(true);
      panel2.setStateOfElements(true);
      panel3.setStateOfElements(true);

      // Show result to user
      if (writerReturn)
      {
        JOptionPane.showMessageDialog(jarbuilder,"Jar File was successfully created.","JarBuilder",JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(jarbuilder,"The Jar File Creation Process was stopped\n"+
                                      "because of an error or a user interruption.","JarBuilder",JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to prepare the JarWriter with the given/selected options
  public void prepareJar()
  {
    // check if any file is there
    if (getFileListSize() == 0)
      return;

    // set list to jarwriter
    String[] s = new String[getFileListSize()];
    // Copies the list model into an array, so the JarWriter works on a snapshot of the list taken
    // now.
    for (int i = 0; i < getFileListSize(); i++)
    {
      s[i] = getElementFromFileList(i);
    }
    jw.setFiles(s);

    // include a manifest unless "No Manifest" has been chosen
    if (!panel2.radioButtonisSelected(3))
    {
      // Options 0 to 2 all start with a manifest. The branches below may still turn it off, as a
      // cancelled load does.
      jw.setIncludeManifest(true);
    }

    // auto-generate manifest
    if (panel2.radioButtonisSelected(0))
    {
      // Auto mode starts no thread here. The jar is written only when buildJar is called with the
      // main class. If a search is already showing, nothing happens.
      jw.setIncludeManifest(true);
      jw.setLoadManifest(false);

      // search for the main class
      searchMain();

      // Returning here skips the thread start at the end of this method, so the jar is not written
      // twice.
      return;
    }

    // write own manifest
    if (panel2.radioButtonisSelected(2))
    {
      // The manifest text is rebuilt line by line, and every line, the last included, ends with
      // the system line separator. For example, "A\nB" has lines at offsets 0-2 and 2-3, each of
      // length 1, and gives "A"+sep+"B"+sep. An empty area gives a single separator.
      int length = 0;
      jw.setManifest("");
      try
      {
        for (int i = 0; i < panel2.getTAManifest().getLineCount(); i++)
        {
          // all lines but the last one end with a line break, which is left out
          if (panel2.getTAManifest().getLineCount()-i != 1)
          {
            length = panel2.getTAManifest().getLineEndOffset(i) - panel2.getTAManifest().getLineStartOffset(i) - 1;
          }
          else
          {
            length = panel2.getTAManifest().getLineEndOffset(i) - panel2.getTAManifest().getLineStartOffset(i);
          }
          jw.setManifest(jw.getManifest() +
                         panel2.getTAManifest().getText(panel2.getTAManifest().getLineStartOffset(i),length) +
                         System.getProperty("line.separator"));
        }
      }
      catch (Exception e) { }

      // The typed text is used, not a manifest file.
      jw.setLoadManifest(false);
    }

    // load own Manifest
    if (panel2.radioButtonisSelected(1))
    {

      // load manifest file via a Filechooser
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Load own Manifest");
      if (lastDirectory != null)
      {
        fc.setCurrentDirectory(lastDirectory);
      }
      int returnVal = fc.showOpenDialog(jarbuilder);

      // Cancelling the load dialog returns before the thread is started, so no jar is written at
      // all.
      if (returnVal != JFileChooser.APPROVE_OPTION)
      {
        // if we press cancel we want no manifest
        jw.setIncludeManifest(false);
        return;
      }
      else
      {
        jw.setIncludeManifest(true);
        jw.setLoadManifest(true);
        jw.setManifestFile(fc.getSelectedFile());
      }

    }

    // no manifest
    if (panel2.radioButtonisSelected(3))
      jw.setIncludeManifest(false);

    // now we can create the jar file, so let's start a thread
    Thread t = new Thread(this);
    // Reached only for options 1 to 3. The write runs on its own thread, so the event thread stays
    // free for panel4's abort button.
    t.start();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to start the search for the main class in its own thread
  private void searchMain()
  {
    // check the SearchMainShowing boolean
    if (SearchMainShowing)
      return;

    // set some variables
    String mainFile = "";

    // build the filename list
    String[] s = new String[getFileListSize()];
    for (int i = 0; i < getFileListSize(); i++)
    {
      s[i] = getElementFromFileList(i);
    }

    // build a new SearchMain instance
    int xpos = (int) jarbuilder.getLocation().getX() + (jarbuilder.getWidth() / 2) - 275;
    int ypos = (int) jarbuilder.getLocation().getY() + (jarbuilder.getHeight() / 2) - 100;
    // Places the search window relative to the frame centre. For example, a frame at x=100 with
    // width 600 gives xpos = 100+300-275 = 125.
    searchmain = new SearchMain(this, xpos, ypos, s, jw);

    // Start SearchMain-Jar-Create-Process as a Thread
    Thread t = new Thread(searchmain);
    // The search runs on its own thread. It gets the same JarWriter and this core, so it can come
    // back through buildJar.
    t.start();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Called with the main class once it is known
  public void buildJar(String mainClassName)
  {
    // remember the main class
    mainClass = mainClassName;

    // create the jar file in a thread
    Thread t = new Thread(this);
    // mainClass is set before the thread starts, because run reads it to suggest the file name.
    t.start();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to remove entry(s) in panel1 in the JList
  public void removeEntry()
  {
    // get indices from panel1
    int[] selection = panel1.getSelIndicesFromList();

    // are there elements to remove?
    if (selection.length > 0)
    {
      // remove them, from the end to the beginning
      for (int i = selection.length-1; i >= 0; i--)
      {
        // getSelectedIndices is ascending, so removal goes from the highest index down. With
        // selection {1,3}, removing 1 first would shift the old index 3 to 2 and remove the wrong
        // entry.
        removeElementFromFileList(selection[i]);
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to extend or reduce the size of the whole program
  private void setExtLoad(boolean load)
  {
    // The frame is not resizable, and pack below is the only way its size follows panel4 being
    // added or removed.
    if (load == true)
    {
      // add Panel4 to the Form
      GridBagConstraints constraints = varutils.getDefaultGridBagCons();
      constraints.gridx = 0;
      // Row 4 is below panel3, which sits in row 3.
      constraints.gridy = 4;
      panelMain.add(panel4, constraints);
    }
    else
    {
      // remove Panel4 from Form and reset texts
      panelMain.remove(panel4);
      // Resets panel4 so the next build starts from empty texts and a zero bar.
      panel4.setMessageText("Preparing for creating Jar File...");
      panel4.setBarText("checking files...");
      panel4.setBarValue(0);
    }
    // Now pack everything
    jarbuilder.pack();
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to show the File Selector to add files
  public void loadFiles()
  {
    // build a Filechooser for choosing the files to add
    fc = new JFileChooser();
    fc.setDialogTitle("Load file(s)");
    fc.setMultiSelectionEnabled(true);
    // Directories can be chosen too, and they are listed as single entries.
    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    if (lastDirectory != null)
    {
      fc.setCurrentDirectory(lastDirectory);
    }

    // show the fc and read the result (add button or cancel pressed?)
    int returnVal = fc.showOpenDialog(jarbuilder);
    // Duplicates are not checked, so choosing the same file twice lists it twice.
    if (returnVal == fc.APPROVE_OPTION)
    {
      File[] Files = fc.getSelectedFiles();
      for (int i = 0; i < Files.length; i++)
      {
        // add the file to the filenamelist
        addElementToFileList(Files[i].toString());
      }

      // set lastDirectory for later use
      lastDirectory = fc.getCurrentDirectory();
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to abort the build process
  public void abortBuildProcess()
  {
    // Only sets a flag on the shared JarWriter; no thread is interrupted here.
    jw.setAborted(true);
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Constructor
  //
  //////////////////////////////////////////////////////////////////////////////////

  public JBCore(JarBuilder j, JPanel mainPanel, Panel1 firstPanel, Panel2 secondPanel, Panel3 thirdPanel, Panel4 fourthPanel)
  {
    // get variables
    jarbuilder = j;
    // The panels must already exist. panel4 is kept here but is only added to panelMain while a
    // jar is being written.
    panelMain = mainPanel;
    panel1 = firstPanel;
    panel2 = secondPanel;
    panel3 = thirdPanel;
    panel4 = fourthPanel;

    // build a DefaultListModel
  	FileList = new DefaultListModel();

    // set the list of files to panel1
    panel1.setListModel(FileList);

    // build a JarWriter
    jw = new JarWriter(panel4);

    // build varutils
    varutils = new VarUtils();
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
