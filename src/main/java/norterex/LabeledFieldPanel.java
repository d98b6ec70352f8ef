/*
 * Subclasses supply the input component. buildComponent places it, the Alignment's label and the
 * provider's component on a grid whose outer tracks come from the layout's insets and whose inner
 * spacing comes from the layout's gap.
 */
package norterex;

import java.awt.Insets;

import javax.swing.JComponent;

public abstract class LabeledFieldPanel extends PanelBase {

	private final Alignment content;

	@Override
	protected abstract JComponent createInputComponent();

	protected LabeledFieldPanel(String labelText, String defaultValue) {
		content = new Alignment(labelText, defaultValue);
	}

	@Override
	protected JComponent buildComponent(ComponentProvider provider, Layout layout) {
		Insets insets = layout.getInsets();
		JComponent component = provider.getComponent();

		PanelBuilder builder = new PanelBuilder();

		builder.addColumn(insets.left);
		builder.addFillColumn();
		builder.addColumn(insets.right);
		builder.addGap();
		builder.addRow(insets.top);
		builder.addFillRow();
		builder.addRow(layout.getGap());
		builder.addGap();
		builder.addRow(insets.bottom);
		
		builder.add(content.getLabel(), 0, 0, 1, 3);
		builder.add(createInputComponent(), 2, 1);
		builder.add(component, 4, 1);

		return builder.build();
	}

	protected void setValue(String value, boolean enable) {
		content.setValue(value, enable);
		getComponent().setEnabled(value == null);
	}

}
