package norterex;

import javax.swing.JButton;

/**
 * Panel whose affirmation button is the primary loader and whose cancel button is the secondary.
 */
public abstract class ButtonPanel extends BaseLoader {

    private JButton loaderButton;
    private boolean cancellable = true;

    protected ButtonPanel() {
    }

    /**
     * A panel that is not cancellable gets no cancel button; call it before the panel is built.
     */
    protected final void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    @Override protected JButton createButton(ButtonBarBuilder buttonFactory) {
        loaderButton = buttonFactory.createButton(getPrimaryLoader(), DialogOption.AFFIRMATION);
        if (cancellable) {
            buttonFactory.createButton(getSecondaryLoader(), DialogOption.CANCEL);
        }
        return loaderButton;
    }

}
