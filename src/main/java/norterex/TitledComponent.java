package norterex;

import javax.swing.JComponent;

/**
 * Provide a Swing component which has a title.
 */
public interface TitledComponent {

    /**
     * Gives the component that is shown together with its title.
     */
    JComponent getComponent();

    String getTitle();
}
