package ch.mivaza.jarbuilder;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//
// Project          JarBuilder
// File             Gui.java
// Description      Test helper: starts the JarBuilder, finds its components and
//                  answers its choosers and dialogs from the test thread.
//

//////////////////////////////////////////////////////////////////////////////////

public class Gui
{
  // Method to run something on the event thread and get its result
  public static <T> T edt(Callable<T> c) throws Exception
  {
    Object[] result = new Object[1];
    Exception[] error = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { result[0] = c.call(); } catch (Exception e) { error[0] = e; }
    });
    if (error[0] != null)
      throw error[0];
    return((T) result[0]);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to find a component by type and by name or text (key null: any)
  public static <T extends Component> T find(Container root, Class<T> type, String key)
  {
    if (type.isInstance(root) && (key == null || key.equals(root.getName())
        || root instanceof AbstractButton && key.equals(((AbstractButton) root).getText())
        || root instanceof JLabel && key.equals(((JLabel) root).getText())))
      return(type.cast(root));
    for (Component c : root.getComponents())
    {
      if (c instanceof Container)
      {
        T t = find((Container) c, type, key);
        if (t != null)
          return(t);
      }
    }
    return(null);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to wait for a component in any showing window
  public static <T extends Component> T await(Class<T> type, String key) throws Exception
  {
    for (int i = 0; i < 400; i++)
    {
      T t = edt(() -> {
        for (Window w : Window.getWindows())
        {
          T f = w.isShowing() ? find(w, type, key) : null;
          if (f != null)
            return(f);
        }
        return(null);
      });
      if (t != null)
        return(t);
      Thread.sleep(50);
    }
    fail("no " + type.getSimpleName() + " " + key + " shows");
    return(null);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to start the program as main does and wait for its window
  public static JarBuilder start() throws Exception
  {
    SwingUtilities.invokeLater(() -> new JarBuilder());
    return(await(JarBuilder.class, null));
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to click a button without waiting for the dialogs it opens
  public static void click(Container root, String key) throws Exception
  {
    AbstractButton b = edt(() -> find(root, AbstractButton.class, key));
    SwingUtilities.invokeLater(() -> b.doClick());
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to answer the next file chooser with the files, or cancel it with none
  public static JFileChooser choose(File... files) throws Exception
  {
    JFileChooser fc = await(JFileChooser.class, null);
    edt(() -> {
      if (files.length == 0)
        fc.cancelSelection();
      else
      {
        if (fc.isMultiSelectionEnabled())
          fc.setSelectedFiles(files);
        else
          fc.setSelectedFile(files[0]);
        fc.approveSelection();
      }
      return(null);
    });
    return(fc);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to close the next option pane with Ok, it is returned to be read
  public static JOptionPane answer() throws Exception
  {
    JOptionPane p = await(JOptionPane.class, null);
    edt(() -> { p.setValue(JOptionPane.OK_OPTION); return(null); });
    return(p);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to add files through the Add File(s) button and its chooser
  public static void addFiles(JarBuilder jb, File... files) throws Exception
  {
    click(jb, "0");
    choose(files);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to close all windows, the program itself would exit
  public static void close() throws Exception
  {
    edt(() -> {
      for (Window w : Window.getWindows())
        w.dispose();
      return(null);
    });
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
