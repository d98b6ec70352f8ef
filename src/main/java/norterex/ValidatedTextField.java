package norterex;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A text field cell with an attached button.
 */
public class ValidatedTextField extends EditableTextCell {
    private final ButtonAction decorator;
    private boolean editable2 = true;

    public ValidatedTextField(String prefName) {
        super(prefName);
        decorator = new FieldButtonAction(this);
    }

    /**
     * The button is enabled only when the cell is enabled and the editable2 flag is also set. The
     * text component follows the enabled state alone.
     */
    @Override
    protected void onEnabledChanged() {
        super.onEnabledChanged();
        boolean allowUserInput = isEnabled();
        getTextComponent().setEnabled(allowUserInput);
        decorator.setActionEnabled(allowUserInput && editable2);
    }

    @Override
    protected JComponent createComponent() {
        // The returned component wraps the text component together with the decorator button.
        return decorator.wrapWithButton(getTextComponent(), true);
    }

    @Override
    protected JTextField createTextField() {
        JTextField result = super.createTextField();
        decorator.registerKey(result);
        return result;
    }

    @Override
    public void activate(boolean toFront) {
        JTextComponent textEditor = getTextComponent();
        TextFieldUtils.prepare(textEditor);
        if (toFront) {
            UiUtils.bringToFront((Component) textEditor);
        }
        UiUtils.requestFocus(textEditor);
    }

    @Override
    public void addTo(MnemonicAssigner assigner) {
        super.addTo(assigner);

        assigner.addButton(decorator.getButton());
    }

    protected final ButtonAction getDecorator() {
        return decorator;
    }

    /**
     * Returns the decorator component.
     *
     * @return A component.
     */
    public final AbstractButton getDecoratorComponent() {
        return decorator.getButton();
    }

    /**
     * Re-runs onEnabledChanged so that the button's enabled state follows the new flag immediately.
     */
    protected final void setEditableFlag(boolean editable) {
        this.editable2 = editable;
        onEnabledChanged();
    }

    protected void resetState() {
        onUpdate();
    }
}
