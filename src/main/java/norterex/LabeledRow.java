package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * LabeledRow defines a model component that consists of an editor and a label showing an
 * additional hint.
 *
 */
public final class LabeledRow extends EditableTextCell {

    private final JLabel label;

    /**
     * Creates an instance of <code>LabeledRow</code> that contains an editor and a
     * descriptive label that shows the given hint.
     */
    public LabeledRow(String label, String hint) {
        super(label);
        // A null hint is rejected before the label is created.
        Checks.notNull(hint);
        this.label = new JLabel(hint);
    }

    @Override
    protected JComponent createComponent() {
        FormLayout builder = new FormLayout();
        builder.getBottomGap();
        builder.getMinHeight();
        builder.getHeightGap();
        builder.getLeftGap();
        builder.add(getTextField(), 0, 0);
        builder.add(label, 0, 2);
        return builder.getComponent();
    }

    @Override
    protected void onEnabledChanged() {
        // The hint label is enabled and disabled together with the editor and text field.
        final boolean enabled = isEnabled();
        getComponent().setEnabled(enabled);
        getTextField().setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
