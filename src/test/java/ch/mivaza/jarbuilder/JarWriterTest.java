/*
 * Builds real jars through the program's window and opens them with JarFile to check manifest
 * handling, the compression level, aborting and the error paths of JarWriter.createJar. The create
 * helper clicks the button named "3", answers the save chooser and returns the closing result
 * dialog. Which windows follow that click depends on the manifest option set beforehand: load
 * first opens a manifest chooser, auto opens the main class search, and the other two go straight
 * to the save chooser.
 */
package ch.mivaza.jarbuilder;

import static ch.mivaza.jarbuilder.Gui.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//
// Project          JarBuilder
// File             JarWriterTest.java
// Description      Tests of the actions that create a jar file.
//

//////////////////////////////////////////////////////////////////////////////////

public class JarWriterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private JarBuilder jb;
  private File text, jar;

  @Before
  public void setUp() throws Exception
  {
    text = tmp.newFile("text.txt");
    // 24 characters times 4000 gives 96000 bytes of very repetitive text, which the compression
    // test needs to tell levels 0 and 9 apart.
    Files.write(text.toPath(), "JarBuilder packs files. ".repeat(4000).getBytes());
    jar = new File(tmp.getRoot(), "out.jar");
    jb = start();
  }

  @After
  public void tearDown() throws Exception
  {
    close();
  }

  // Method to choose a manifest option
  private void manifest(String option) throws Exception
  {
    edt(() -> { find(jb, JRadioButton.class, option).setSelected(true); return(null); });
  }

  // Method to create the jar with the save chooser answered, the result dialog is returned
  private JOptionPane create(File target) throws Exception
  {
    click(jb, "3");
    choose(target);
    return(answer());
  }

  // Method to compile a class in the temp folder
  private File compile(String name, String source) throws Exception
  {
    File java = new File(tmp.getRoot(), name + ".java");
    Files.write(java.toPath(), source.getBytes());
    // A return of 0 means the compiler reported success; with no output folder given, the class
    // file lands next to the source in the temp root.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, java.toString()));
    return(new File(tmp.getRoot(), name + ".class"));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void autoManifestNamesTheChosenMainClass() throws Exception
  {
    // The class prints a known text, so the built jar can be run with java -jar and its output
    // compared.
    File hello = compile("Hello", "public class Hello { public static void main(String[] a) { System.out.print(\"hello jar\"); } }");
    addFiles(jb, hello, text);
    click(jb, "3");
    SearchMain sm = await(SearchMain.class, null);
    // The list is read only after the search reports that it has finished; one entry is expected,
    // since text.txt holds no class.
    await(javax.swing.JLabel.class, "Finished search.");
    edt(() -> {
      JList l = find(sm, JList.class, null);
      assertEquals(1, l.getModel().getSize());
      l.setSelectedIndex(0);
      return(null);
    });
    click(sm, "Ok");
    assertEquals("Hello.jar", await(JFileChooser.class, null).getSelectedFile().getName());
    choose(jar);
    assertEquals(JOptionPane.INFORMATION_MESSAGE, answer().getMessageType());

    try (JarFile jf = new JarFile(jar))
    {
      assertEquals("Hello", jf.getManifest().getMainAttributes().getValue("Main-Class"));
      assertNotNull(jf.getEntry("text.txt"));
    }
    // Runs the jar in a new JVM from the same Java home; the printed text shows that the
    // manifest's Main-Class names a class whose main runs.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar.toString()).start();
    assertEquals("hello jar", new String(p.getInputStream().readAllBytes()));
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void autoManifestWithoutMainSaysSo() throws Exception
  {
    // Plain has no main method, so the search ends with the no-main label, and the dialog is left
    // through Cancel.
    addFiles(jb, compile("Plain", "class Plain { }"));
    click(jb, "3");
    SearchMain sm = await(SearchMain.class, null);
    await(javax.swing.JLabel.class, "No main method found");
    click(sm, "Cancel");
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void loadedManifestGoesIntoTheJarAndCancelWritesNothing() throws Exception
  {
    File mf = tmp.newFile("manifest.txt");
    Files.write(mf.toPath(), "Manifest-Version: 1.0\nX-Loaded: yes\n".getBytes());
    addFiles(jb, text);
    manifest("Load own Manifest");

    // cancel on the manifest chooser: no save chooser and no jar
    click(jb, "3");
    // Cancelling the manifest chooser must end the build; the half-second wait gives any save
    // chooser time to appear before the checks run.
    choose();
    Thread.sleep(500);
    assertNull(edt(() -> find(jb, JFileChooser.class, null)));
    assertFalse(jar.exists());

    click(jb, "3");
    choose(mf);
    choose(jar);
    assertEquals(JOptionPane.INFORMATION_MESSAGE, answer().getMessageType());
    try (JarFile jf = new JarFile(jar))
    {
      assertEquals("yes", jf.getManifest().getMainAttributes().getValue("X-Loaded"));
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void writtenManifestGoesIntoTheJarAndBadTextFails() throws Exception
  {
    addFiles(jb, text);
    manifest("Write own Manifest");
    JTextArea ta = edt(() -> find(jb, JTextArea.class, null));
    String tall = "X-Written: yes\n";
    for (int i = 0; i < 20; i++)
      tall += "X-Line" + i + ": " + i + "\n";
    // The manifest has no Manifest-Version line and its last line has no line end; createJar adds
    // both, so X-Second is still read as two.
    String manifest = tall + "X-Second: two";
    edt(() -> { ta.setText(manifest); return(null); });
    // a manifest taller than the text box can be scrolled to its end
    assertTrue(edt(() -> { jb.validate(); return(ta.getHeight() > ta.getParent().getHeight()); }));
    assertEquals(JOptionPane.INFORMATION_MESSAGE, create(jar).getMessageType());
    try (JarFile jf = new JarFile(jar))
    {
      assertEquals("yes", jf.getManifest().getMainAttributes().getValue("X-Written"));
      assertEquals("two", jf.getManifest().getMainAttributes().getValue("X-Second"));
    }

    File bad = new File(tmp.getRoot(), "bad.jar");
    // Text without a colon is not a valid manifest, so createJar fails while parsing it, before
    // the target file is opened, and bad.jar is never created.
    edt(() -> { ta.setText("this is no manifest"); return(null); });
    assertEquals(JOptionPane.ERROR_MESSAGE, create(bad).getMessageType());
    assertFalse(bad.exists());
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void noManifestLeavesItOut() throws Exception
  {
    File dir = tmp.newFolder("pkg");
    new File(dir, "inner").mkdir();
    Files.write(new File(dir, "inner/x.txt").toPath(), "x".getBytes());
    addFiles(jb, text, dir);
    manifest("No Manifest");
    assertEquals(JOptionPane.INFORMATION_MESSAGE, create(jar).getMessageType());
    try (JarFile jf = new JarFile(jar))
    {
      assertNull(jf.getEntry("META-INF/MANIFEST.MF"));
      assertNotNull(jf.getEntry("text.txt"));
      assertNotNull(jf.getEntry("pkg/inner/x.txt"));
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void compressionRateSetsTheLevel() throws Exception
  {
    addFiles(jb, text);
    manifest("No Manifest");
    long[] sizes = new long[2];
    for (int rate : new int[] { 0, 9 })
    {
      edt(() -> { find(jb, JSlider.class, null).setValue(rate); return(null); });
      File target = new File(tmp.getRoot(), rate + ".jar");
      create(target);
      try (JarFile jf = new JarFile(target))
      {
        // rate / 9 maps rate 0 to index 0 and rate 9 to index 1.
        sizes[rate / 9] = jf.getEntry("text.txt").getCompressedSize();
      }
    }
    // Level 0 stores the 96000 bytes with no gain, so they take at least that much; level 9 must
    // shrink them below 4800 bytes, a twentieth of the file.
    assertTrue(sizes[0] >= text.length());
    assertTrue(sizes[1] < text.length() / 20);
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void abortStopsTheWriteAndTheNextBuildWorks() throws Exception
  {
    File big = tmp.newFile("big.bin");
    // 32 blocks of 1048576 random bytes barely compress, so writing them takes long enough to
    // abort in the middle of the entry; seed 1 makes the data the same on every run.
    byte[] block = new byte[1 << 20];
    Random random = new Random(1);
    try (FileOutputStream out = new FileOutputStream(big))
    {
      for (int i = 0; i < 32; i++)
      {
        random.nextBytes(block);
        out.write(block);
      }
    }
    addFiles(jb, big);
    manifest("No Manifest");
    click(jb, "3");
    choose(jar);
    JProgressBar bar = await(JProgressBar.class, null);
    // The bar shows an entry's name once JarWriter starts that entry, so the abort comes while
    // big.bin is being written.
    while (!"big.bin".equals(edt(() -> bar.getString())))
      Thread.sleep(5);
    click(jb, "6");
    assertEquals(JOptionPane.ERROR_MESSAGE, answer().getMessageType());
    assertFalse(jar.exists());
    // After the abort, the button named "6" is gone, and the bar is back at its start text and 0.
    assertNull(edt(() -> find(jb, JButton.class, "6")));
    assertEquals("checking files...", bar.getString());
    assertEquals(0, bar.getValue());

    click(jb, "2");
    addFiles(jb, text);
    // createJar clears the abort flag when it starts, so the next build succeeds.
    assertEquals(JOptionPane.INFORMATION_MESSAGE, create(jar).getMessageType());
    assertTrue(jar.exists());
  }

  //////////////////////////////////////////////////////////////////////////////////

  @Test
  public void buildErrorsShowTheErrorDialog() throws Exception
  {
    File gone = tmp.newFile("gone.txt");
    addFiles(jb, gone);
    // Deleting the file after it was listed makes createJar find a missing file and fail before it
    // opens the target.
    gone.delete();
    manifest("No Manifest");
    JOptionPane p = create(jar);
    assertEquals(JOptionPane.ERROR_MESSAGE, p.getMessageType());
    assertTrue(p.getMessage().toString().contains("because of an error or a user interruption"));
    assertFalse(jar.exists());

    // a target that can't be written
    click(jb, "2");
    addFiles(jb, text);
    // The folder none does not exist, so opening the target fails and the error dialog shows
    // again.
    assertEquals(JOptionPane.ERROR_MESSAGE, create(new File(tmp.getRoot(), "none/out.jar")).getMessageType());
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
