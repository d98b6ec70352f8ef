/*
 * Abstract loader whose button bar gets an affirmation button for the primary loader and a cancel
 * button for the secondary loader.
 */
package norterex;

import javax.swing.JButton;

public abstract class ButtonPanel extends BaseLoader {

    private JButton loaderButton;

    protected ButtonPanel() {
    }

    @Override protected JButton createButton(ButtonBarBuilder buttonFactory) {
        // The affirmation button is kept in a field and returned; the cancel button is only added
        // to the factory's bar.
        loaderButton = buttonFactory.createButton(getPrimaryLoader(), DialogOption.AFFIRMATION);
        buttonFactory.createButton(getSecondaryLoader(), DialogOption.CANCEL);
        return loaderButton;
    }

}
