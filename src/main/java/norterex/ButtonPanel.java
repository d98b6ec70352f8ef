package norterex;

import javax.swing.JButton;

/**
 * Panel whose affirmation button is the primary loader and whose cancel button is the secondary.
 */
public abstract class ButtonPanel extends BaseLoader {

    private JButton loaderButton;

    protected ButtonPanel() {
    }

    @Override protected JButton createButton(ButtonFactory buttonFactory) {
        loaderButton = buttonFactory.create(getPrimaryLoader(), DialogOption.AFFIRMATION);
        buttonFactory.create(getSecondaryLoader(), DialogOption.CANCEL);
        return loaderButton;
    }

}
