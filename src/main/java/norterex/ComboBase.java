package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class ComboBase
	extends AbstractPanel
{
	private final String		title;
	private final JLabel	label;

	private JComponent				component;

	protected abstract JComponent createComponent();

	protected ComboBase(String title) {
		// Must be built on the event thread since a label is created here.
		EdtUtil.assertEdt();
		this.title = title;
		this.label = title != null ? Formatter.createLabel(title) : new JLabel();
	}

	public final JLabel getLabel() {
		return label;
	}

	public final JComponent getComponent() {
		// Created on first access and cached; onEnabledChanged also forces creation.
		if (this.component == null)
			this.component = createComponent();

		return this.component;
	}

	/**
	 * Sets the component up front, for subclasses that build it in their constructor.
	 */
	protected final void setComponent(JComponent component) {
		this.component = component;
	}

	@Override
	protected void onEnabledChanged() {
		boolean enabled = isEnabled();
		getComponent().setEnabled(enabled);
		this.label.setEnabled(enabled);
	}

	/**
	 * The label is the part shown beside or above the component.
	 */
	public JComponent getToolbar() {
		return label;
	}

	public void addTo(MnemonicAssigner mnemonicAssigner) {
		mnemonicAssigner.addLabel(this.label);
	}

	protected void bindLabel(JComponent comp) {
		this.label.setLabelFor(comp);
	}

	/**
	 * Whether the user types the value into the component; text fields say so.
	 */
	public boolean isEditable() {
		return false;
	}

	public final String getTitle() {
		return title;
	}
}
