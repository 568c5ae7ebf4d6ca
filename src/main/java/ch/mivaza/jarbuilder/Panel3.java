/*
 * Builds the third-step panel: a 0–9 compression slider with a live value label on the first grid
 * row, and Create, Clear All and Quit buttons on the second. Each button carries a numeric name
 * and uses this panel as its listener, so a click reaches SuperPanel.actionPerformed, which maps
 * the name to a JBButtonInterface request. Outside code reads or sets the compression value, and
 * switches the controls on or off, through the public methods.
 */
package ch.mivaza.jarbuilder;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Panel3 extends SuperPanel {
    
    /**
     * Range 0 to 9, starting at 9; getCompressionRate returns its current value.
     */
    private JSlider slCompress;
    private JButton bCreate;
    private JButton bClearAll;
    private JButton bQuit;
    private JLabel lbCompress;
    
    public int getCompressionRate() {
        return slCompress.getValue();
    }
    
    public void setCompressionRate(int cr) {
        slCompress.setValue(cr);
    }
     
    /**
     * Enables or disables the slider and all three buttons together, so the whole step is locked
     * or unlocked in one call.
     */
    public void setStateOfElements(boolean state) {
        slCompress.setEnabled(state);
        bCreate.setEnabled(state);
        bClearAll.setEnabled(state);
        bQuit.setEnabled(state);
    }
    
    
    public Panel3(JBButtonInterface b) {
        super(b);
        
        VarUtils varutils = new VarUtils();  
        
        setLayout(new GridLayout(2,1));
        setBorder(BorderFactory.createTitledBorder("3. Step: Create Jar File"));
                
        JPanel panelOptions = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelOptions.add(new JLabel("Compression Rate (0: no Compression; 9: best) :"));
        slCompress = new JSlider(0,9,9);
        slCompress.setMajorTickSpacing(1);
        slCompress.setPaintTicks(true);
        slCompress.setSnapToTicks(true);
        // Keeps the label beside the slider in step with its value. The listener reads lbCompress
        // only when the value changes, so assigning the label a few lines later is enough.
        slCompress.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e) {
                lbCompress.setText(Integer.toString(slCompress.getValue()));
            }
        });
        panelOptions.add(slCompress);
        // Starts from the slider's initial value, so the label shows "9" before any change.
        lbCompress = new JLabel(Integer.toString(slCompress.getValue()));
        panelOptions.add(lbCompress);
        add(panelOptions);
        
        
        GridLayout gl2 = new GridLayout(1,3);
        gl2.setHgap(8);
        gl2.setVgap(8);
        JPanel panelButtons = new JPanel(gl2);
        
        
        bCreate = new JButton("Create Jar File", varutils.loadIcon(
                "Jar24.gif"));
        // Names "3", "4" and "5" select requestButtonCreateJar, requestButtonClearAll and
        // requestButtonQuit in SuperPanel.actionPerformed, so changing a name reroutes the button.
        bCreate.setName("3");
        bCreate.addActionListener(this);
        bCreate.setVerticalTextPosition(AbstractButton.BOTTOM);
        
        bCreate.setHorizontalTextPosition(AbstractButton.CENTER);
        panelButtons.add(bCreate); 
        
        bClearAll = new JButton("Clear All", varutils.loadIcon(
                "Delete24.gif"));
        bClearAll.setName("4");
        bClearAll.addActionListener(this);
        bClearAll.setVerticalTextPosition(AbstractButton.BOTTOM);
     
        bClearAll.setHorizontalTextPosition(AbstractButton.CENTER);
        panelButtons.add(bClearAll);
        
        bQuit = new JButton("Quit", varutils.loadIcon(
                "Stop24.gif"));
        bQuit.setName("5");
        bQuit.addActionListener(this);
        bQuit.setVerticalTextPosition(AbstractButton.BOTTOM);
        
        bQuit.setHorizontalTextPosition(AbstractButton.CENTER);
        panelButtons.add(bQuit);
        add(panelButtons);
    }
}
