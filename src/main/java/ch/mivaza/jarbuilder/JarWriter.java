package ch.mivaza.jarbuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

//
// Project          JarBuilder
// File             JarWriter.java
// Description      This class writes the listed files and the manifest into a jar file
//                  and shows its progress in panel4.
//

//////////////////////////////////////////////////////////////////////////////////

public class JarWriter
{
  private Panel4    panel4;
  private String[]  files;
  private boolean   includeManifest;
  private boolean   loadManifest;
  private File      manifestFile;
  private String    manifest = "";

  /**
   * Set by the abort button while createJar runs on another thread.
   */
  private volatile boolean aborted;

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Set/Get Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the paths of the files and folders to pack
  public void setFiles(String[] s)
  {
    files = s;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to choose if the jar gets a manifest
  public void setIncludeManifest(boolean b)
  {
    includeManifest = b;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to choose if the manifest is read from the manifest file
  public void setLoadManifest(boolean b)
  {
    loadManifest = b;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the manifest file
  public void setManifestFile(File f)
  {
    manifestFile = f;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to set the manifest text
  public void setManifest(String s)
  {
    manifest = s;
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to get the manifest text
  public String getManifest()
  {
    return(manifest);
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to stop the running write
  public void setAborted(boolean b)
  {
    aborted = b;
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Main Methods
  //
  //////////////////////////////////////////////////////////////////////////////////

  // Method to write the jar file, true if it was written
  public boolean createJar(File jarFile, int compressionRate)
  {
    // an abort of the last build doesn't stop this one
    aborted = false;
    FileOutputStream out = null;
    try
    {
      // check the files and collect the entries by name, in list order
      LinkedHashMap<String, File> entries = new LinkedHashMap<String, File>();
      for (int i = 0; i < files.length; i++)
      {
        File f = new File(files[i]);
        if (!f.exists())
          return(false);
        collectEntries(f, f.getName(), entries);
      }
      // the manifest is written by the jar stream itself
      if (includeManifest)
        entries.remove("META-INF/MANIFEST.MF");
      ArrayList<String> entryNames = new ArrayList<String>(entries.keySet());
      panel4.setBarMaximum(entryNames.size());

      // read the manifest before the jar file is touched
      Manifest mf = null;
      if (includeManifest)
      {
        String text = loadManifest ? new String(Files.readAllBytes(manifestFile.toPath()), "UTF-8") : manifest;
        // the last line must end, or the manifest isn't read
        if (!text.endsWith("\n") && !text.endsWith("\r"))
          text = text + "\n";
        mf = new Manifest(new ByteArrayInputStream(text.getBytes("UTF-8")));
        // without a version no attribute is written
        mf.getMainAttributes().putIfAbsent(Attributes.Name.MANIFEST_VERSION, "1.0");
      }

      // now write the jar file
      panel4.setMessageText("Creating " + jarFile.getName() + "...");
      out = new FileOutputStream(jarFile);
      JarOutputStream jar = (mf != null) ? new JarOutputStream(out, mf) : new JarOutputStream(out);
      jar.setLevel(compressionRate);
      byte[] buffer = new byte[8192];
      for (int i = 0; i < entryNames.size(); i++)
      {
        if (aborted)
          throw new IOException("aborted");
        String name = entryNames.get(i);
        File f = entries.get(name);
        panel4.setBarText(name);
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(f.lastModified());
        jar.putNextEntry(entry);
        // folders have no content
        if (!f.isDirectory())
        {
          InputStream in = new FileInputStream(f);
          try
          {
            int n;
            while ((n = in.read(buffer)) != -1)
            {
              if (aborted)
                throw new IOException("aborted");
              jar.write(buffer, 0, n);
            }
          }
          finally
          {
            in.close();
          }
        }
        jar.closeEntry();
        panel4.setBarValue(i + 1);
      }
      jar.close();
      return(true);
    }
    catch (Exception e)
    {
      // no half-written jar file stays
      if (out != null)
      {
        try { out.close(); } catch (IOException ioe) { }
        jarFile.delete();
      }
      return(false);
    }
  }

  //////////////////////////////////////////////////////////////////////////////////

  // Method to add a file, or a folder with all it holds, to the entries
  private void collectEntries(File f, String name, LinkedHashMap<String, File> entries) throws IOException
  {
    if (!f.isDirectory())
    {
      // a name already listed is written only once
      entries.putIfAbsent(name, f);
      return;
    }
    entries.putIfAbsent(name + "/", f);
    File[] content = f.listFiles();
    if (content == null)
      throw new IOException("can't read " + f);
    for (int i = 0; i < content.length; i++)
    {
      collectEntries(content[i], name + "/" + content[i].getName(), entries);
    }
  }

  //////////////////////////////////////////////////////////////////////////////////
  //
  //    Constructor
  //
  //////////////////////////////////////////////////////////////////////////////////

  public JarWriter(Panel4 fourthPanel)
  {
    // panel4 shows the progress
    panel4 = fourthPanel;
  }

  //////////////////////////////////////////////////////////////////////////////////

}

//////////////////////////////////////////////////////////////////////////////////
