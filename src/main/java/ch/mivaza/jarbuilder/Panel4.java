/*
 * Shows jar-building progress: a message label on top, a progress bar with painted text in the
 * centre and an Abort button on the right, all updated through the setters. The Abort button is
 * named "6", which SuperPanel.actionPerformed turns into requestButtonAbort.
 */
package ch.mivaza.jarbuilder;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class Panel4 extends SuperPanel {
    
    private JLabel lMessage;
    private JProgressBar bar;
    private JButton bAbort;
    
    public void setMessageText(String s) {
        lMessage.setText(s);
    }
    
    public void setBarText(String s) {
        bar.setString(s);
    }
    
    public void setBarValue(int v) {
        bar.setValue(v);
    }
    
    public void setBarMaximum(int m) {
        bar.setMaximum(m);
    }
    
    public Panel4(JBButtonInterface b) {
        super(b);
        
        BorderLayout bl = new BorderLayout();
        bl.setHgap(8);
        bl.setVgap(8);
        setLayout(bl);
        
        lMessage = new JLabel("Preparing for creating Jar File...");
        add(lMessage, BorderLayout.NORTH);
        
        bar = new JProgressBar();
        bar.setStringPainted(true);
        // The maximum stays at the JProgressBar default of 100 until setBarMaximum changes it, so
        // setBarValue is measured against that.
        bar.setMinimum(0);
        add(bar, BorderLayout.CENTER);
        
        bAbort = new JButton("Abort");
        bAbort.setName("6");
        bAbort.addActionListener(this);
        add(bAbort, BorderLayout.EAST);
    }
}
