package norterex;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

/**
 * Updates an {@code AbstractButton} if the states of the action change.<br>
 * The "enabled", "Selected", "Name" (aka {@code Action.NAME})
 * and "ShortDescription" properties are supported.<br>
 */
public abstract class ButtonActionAdapter extends PropertyChangeAdapter {


    /**
     * Creates a new instance.
     *
     * @param component the button to update
     */
    protected ButtonActionAdapter(AbstractButton component) {
        super(component);
    }

    /**
     * Returns the observed component.
     *
     * @return the observed component
     */
    protected final AbstractButton getButton() {
        return (AbstractButton)this.getSource();
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Updates the component from the given action.
     *
     * @param action the action to update the component from
     */
    public void updateFromAction(AbstractAction action) {

        AbstractButton button = this.getButton();

        button.setEnabled(action.isEnabled());
        button.setText(ActionProperties.getName(action));
        // The selected state is copied only for selectable actions.
        if (ActionProperties.isSelectable(action)) {
            button.setSelected(ActionProperties.isSelected(action));
        }
    }

    /**
     * Called when a property of the synchronized class has changed
     * that should cause components to be updated.
     *
     * @param name      the settings property that has changed.
     * @param oldValue  the old property value
     * @param newValue  the new property value
     */
    @Override
    protected void setProperty(String name, Object oldValue, Object newValue) {

        AbstractButton button = this.getButton();

        // Values of the wrong type fall back to disabled, unselected or an empty string.
        if (name.equals("enabled")) {
            button.setEnabled(newValue instanceof Boolean ? (Boolean)newValue : false);
        }
        else {
            if (name.equals("Name")) {
                button.setText(newValue instanceof String ? (String)newValue : "");
            }
            else {
                if (name.equals("Selected")) {
                    button.setSelected(newValue instanceof Boolean ? (Boolean)newValue : false);
                }
                else {
                    // Switching Selectable later is rejected, because buttons were already set up
                    // from the earlier value.
                    if (name.equals("Selectable")) {
                        throw new IllegalLineException("The Selectable option must not be switched after having created components from the action!");
                    }
                    else {
                        if (name.equals("ShortDescription")) {
                            button.setToolTipText(newValue instanceof String ? (String)newValue : "");
                        }
                    }
                }
            }
        }
    }

}
