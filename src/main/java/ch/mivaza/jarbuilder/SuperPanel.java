/*
 * Gives each step panel one shared click handler: the source component's name is parsed as an
 * integer from 0 to 6 and selects the matching JBButtonInterface request.
 */
package ch.mivaza.jarbuilder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class SuperPanel extends JPanel implements ActionListener {
    
    private JBButtonInterface buttonMethods;
    
    public void actionPerformed(ActionEvent e) {
        Component component = (Component) e.getSource();
        String s = component.getName();
        // A number outside 0–6 does nothing, while a null or non-numeric name makes parseInt throw
        // NumberFormatException.
        switch(Integer.parseInt(s)) {
            case 0: buttonMethods.requestButtonAddFiles(); break;
            case 1: buttonMethods.requestButtonRemoveFiles(); break;
            case 2: buttonMethods.requestButtonClearList(); break;
            case 3: buttonMethods.requestButtonCreateJar(); break;
            case 4: buttonMethods.requestButtonClearAll(); break;
            case 5: buttonMethods.requestButtonQuit(); break;
            case 6: buttonMethods.requestButtonAbort(); break;
        }
    }
    
    public SuperPanel(JBButtonInterface buttons) {
        super();
        buttonMethods = buttons;
    }
}
