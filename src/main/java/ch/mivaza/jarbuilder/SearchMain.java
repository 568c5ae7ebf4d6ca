/*
 * Opens a dialog that finds class files which may hold a main method and lets the user pick one as
 * the jar's entry point. run keeps only the ".class" paths, reads each one as text lines and lists
 * those with a line containing "main", updating a label and progress bar as it goes. Ok with a row
 * selected calls leave, which passes the class name to JBCore and JarWriter and starts the build.
 * The JBCore showing flag is set to true on construction and cleared on each way out.
 */
package ch.mivaza.jarbuilder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class SearchMain extends JDialog implements Runnable {
    
    private String[] main;   // contains the path of the files to search for a main
    private String mainClass;
    
    JBCore jbcore;
    private JarWriter jarwriter;
    
    private JLabel lText;
    private JProgressBar pbBar;
    private JList lList;
    private DefaultListModel list;
    
    /**
     * Keeps the text between the last file separator and the first ".class": with separator "/",
     * "out/app/Start.class" gives "Start", so any package folders are dropped. The name is stored
     * in JBCore, written as the manifest's Main-Class line and used for the build. The dialog is
     * then hidden rather than disposed.
     */
    private void leave() {
        mainClass = list.get(lList.getSelectedIndex()).toString();
        mainClass = mainClass.substring(mainClass.lastIndexOf(VarUtils.FILESEPARATOR)+1,
                mainClass.indexOf(".class"));
        jbcore.setMainClass(mainClass);
        jarwriter.setManifest("Main-Class: " + mainClass);
        jbcore.buildJar(mainClass);
        jbcore.setSearchMainShowing(false);
        this.setVisible(false);
    }
    
    /**
     * setBar and setMessage queue their Swing updates with invokeLater, so run can report progress
     * from a thread other than the event dispatch thread without blocking.
     */
    private void setBar(final int v) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {pbBar.setValue(v);
            }
        });
    }
    private void setMessage(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {lText.setText(s);
            }
        });
    }
    
    /**
     * Waits until the element is in the model, so the duplicate check in run sees it on the next
     * matching line. Any exception is ignored, and the element may then be missing.
     */
    private void addListElement(final Object o) {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {list.addElement(o);
                }
            });
        } catch (Exception e) {}
    }
    
    public void run() {
        ArrayList classes = new ArrayList();
        for(int i=0; i<main.length; i++) {
            if(main[i].endsWith(".class")) classes.add(main[i]);
        }
        
        pbBar.setMinimum(0);
        pbBar.setMaximum(classes.size());
        
        // The bar shows i before file i is read, so for four classes it steps 0 to 3, and the
        // final setBar below brings it to 4.
        for(int i=0; i<classes.size(); i++) {
            try {
                setMessage("checking " + classes.get(i) + " for main method..." );
                setBar(i);
                String line;
                boolean inList = false;
                
                // the class file is scanned line by line for the text "main"
                BufferedReader in = new BufferedReader(new FileReader(classes.get(i).toString()));
                while((line = in.readLine()) != null) {
                    if(line.indexOf("main") != -1) {
                        // Each matching line rescans the model, so a class is listed at most once
                        // even when several of its lines contain "main".
                        for(int k=0; k<list.size(); k++) {
                            if(list.get(k).toString().equals(classes.get(i))) {
                                inList = true;
                                break;
                            }
                        }
                        if(inList == false)
                            addListElement(classes.get(i));
                    }
                }
                in.close();
            } catch(Exception e) {}
        }
        // With no hits the bar is set to 1 of 1, so it still ends full beside the message.
        if(list.size() == 0) {
            pbBar.setMaximum(1);
            setBar(1);
            setMessage("No main method found");
        }
        else {
            setBar(pbBar.getMaximum());
            setMessage("Finished search.");
        }
    }
    
    public SearchMain(JBCore j, int xpos, int ypos, String[] s, JarWriter jw) {
        super();
        
        jbcore = j;
        setTitle("Searching for classes containing a main method");
        
        this.setResizable(false);
        this.setSize(550, 200);
        this.setLocation(xpos, ypos);
        
        getContentPane().setLayout(new BorderLayout());
        
        JPanel pNorth = new JPanel(new GridLayout(2,1));
        lText = new JLabel();
        pNorth.add(lText);
        pbBar = new JProgressBar();
        pbBar.setStringPainted(true);
        pNorth.add(pbBar);
        getContentPane().add(pNorth, BorderLayout.NORTH);
        
        list = new DefaultListModel();
        lList = new JList(list);
        JScrollPane scPane = new JScrollPane(lList);
        getContentPane().add(scPane, BorderLayout.CENTER);
                
        JPanel pSouth = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton bOk = new JButton("Ok");
        pSouth.add(bOk);
        JButton bCancel = new JButton("Cancel");
        pSouth.add(bCancel);
        getContentPane().add(pSouth, BorderLayout.SOUTH);
        
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                jbcore.setSearchMainShowing(false);
                SearchMain.this.dispose();
            }
        });
        bOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(lList.getSelectedIndex() != -1)
                    leave();
            }
        });
        
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbcore.setSearchMainShowing(false);
                SearchMain.this.dispose();
            }
        });
        
        jarwriter = jw;
        main = s;
        // Window closing and Cancel clear the flag and dispose the dialog; leave clears it and
        // hides the dialog.
        jbcore.setSearchMainShowing(true);
        this.setVisible(true);
    }
}
