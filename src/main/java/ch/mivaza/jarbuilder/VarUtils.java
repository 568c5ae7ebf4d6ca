/*
 * Holds small GUI helpers: loading icons from an "images" resource folder next to this class, and
 * a default GridBagConstraints setup.
 */
package ch.mivaza.jarbuilder;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ImageIcon;

public class VarUtils {
    
    /**
     * The platform's file separator, such as "/" or "\\". SearchMain also uses it to cut class
     * names from paths.
     */
    public static final String FILESEPARATOR = System.getProperty("file.separator");    
    
    /**
     * Looks up "images", the separator and the name relative to this class. If building the icon
     * throws, the other separator is tried; if that fails too, a message is printed and null is
     * returned.
     */
    public ImageIcon loadIcon(String iconName) {
        ImageIcon icon=null;
        try {
            try {
                icon = new ImageIcon  (getClass().getResource("images" +
                        FILESEPARATOR + iconName));
            } catch(Exception err) {
                String sep;
                if(FILESEPARATOR.equals("/")) sep = "\\";
                else sep = "/";
                icon = new ImageIcon  (getClass().getResource("images" +
                        sep + iconName));
            }
        } catch(Exception e) {
            System.out.println("Couldn't load button icons\n" + e);
        }
        return icon;
    }
    
    public GridBagConstraints getDefaultGridBagCons() {
        // Returns a new object on each call, so a caller's changes do not reach other callers.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3,3,3,3);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        return gbc;
    }
    
}
