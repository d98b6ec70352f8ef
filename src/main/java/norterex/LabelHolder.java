package norterex;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Wraps a {@code JLabel} and allows different threads to set the icon and text.
 */
public final class LabelHolder implements LabelSettable {


    //---------------------------------------------------
    // Factory Methods
    //---------------------------------------------------

    /**
     * Creates a new instance of an existing label.
     *
     * @param name the name to display for the label, for centered text.
     * @param label the label to wrap
     */
    public static LabelHolder createCentered(String name, JLabel label) {

        // Sets the text and measures the label before wrapping it.
        label.setHorizontalAlignment(SwingConstants.CENTER);
        UiUtils.setTextAndMeasure(label, name);

        return new LabelHolder(label);
    }

    /**
     * Creates a new instance of an existing label.
     *
     * @param name the name to display for the label, for leading text.
     * @param label the label to wrap
     */
    public static LabelHolder createTrailing(String name, JLabel label) {

        label.setHorizontalAlignment(SwingConstants.LEADING);
        UiUtils.setTextAndMeasure(label, name);

        return new LabelHolder(label);
    }


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The label.
     */
    final JLabel label;


    /**
     * Schedules the update of the UI after a short delay.
     */
    private final DelayedAction updateScheduler;

    /**
     * Temporary storage only used until the update on the UI happens.
     */
    private String pendingText;

    /**
     * Temporary storage only used until the update on the UI happens.
     */
    private Icon pendingIcon;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param label the label to wrap
     */
    private LabelHolder(JLabel label) {
        this.label = label;

        // Text and icon updates are combined and applied after a 100 ms delay.
        this.updateScheduler =
            new RefreshingListItem(this, 100, false);
    }


    //---------------------------------------------------
    // Getter and Setter
    //---------------------------------------------------

    /**
     * Returns the wrapped label.
     *
     * @return the wrapped label
     */
    public JLabel getComponent() {
        return this.label;
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Sets the text of the label.
     *
     * @param text the text to set, may be {@code null}
     */
    public void setText(String text) {
        // Only the latest pending value is kept; the lock pairs with the read in flushPending().
        synchronized (this) {
            this.pendingText = text;
        }
        // Triggered outside the lock, so scheduling does not hold the monitor.
        this.updateScheduler.trigger();
    }

    /**
     * Applies the given text to the wrapped label. Must be run
     * on the UI thread.
     *
     * @param text the new text to set, may be {@code null}
     */
    public void applyText(String text) {
        // Fails when called off the UI thread.
        EdtUtil.assertEdt();

        this.label.setText(text);
    }

    /**
     * Passes the given text to the label on the UI thread.
     *
     * @param text the text to set, may be {@code null}
     */
    public void setToolTip(String text) {
        EdtUtil.runOnEdt(new SetToolTipTask(this, text));
    }

    /**
     * Sets the icon of the label; the label is updated after a short delay.
     *
     * @param icon the icon to set, may be {@code null}
     */
    public void setIcon(Icon icon) {

        synchronized (this) {
            this.pendingIcon = icon;
        }

        this.updateScheduler.trigger();
    }

    /**
     * Sets the icon of the label. It must be run on the UI thread.
     *
     * @param icon the icon to set, may be {@code null}
     */
    public void setDisabledIcon(Icon icon) {

        EdtUtil.assertEdt();

        // Also updates the pending icon, so a later flush does not restore an older one.
        synchronized (this) {
            this.pendingIcon = icon;
        }

        this.label.setIcon(icon);
    }


    //---------------------------------------------------
    // Callback
    //---------------------------------------------------

    /**
     * Updates the UI with the pending text and icon.
     * Must be run on the UI thread.
     *
     * @see RefreshingListItem
     */
    final void flushPending() {

        String text;
        Icon icon;

        // Text and icon are read together under the lock, so they form a consistent pair.
        synchronized (this) {
            text = this.pendingText;
            icon = this.pendingIcon;
        }

        this.applyText(text);
        // Sets the main icon of the label even though the name says disabled.
        this.setDisabledIcon(icon);
    }
}
