/*
 * Panel offering only a ColorSetting label as its toolbar, with no component. It always reports
 * valid and mirrors its enabled state onto the label.
 */
package norterex;

import java.awt.Color;

import javax.swing.JComponent;

public class LabelledComponent extends AbstractPanel
{
	final ColorLabel label;

	public LabelledComponent(String caption)
	{
		label = new ColorSetting(this, caption);
		setColor(Color.black);
	}

	public JComponent getComponent()
	{
		return null; // no component
	}

	public JComponent getToolbar()
	{
		return label;
	}

	@Override
	protected void onEnabledChanged()
	{
		label.setEnabled(isEnabled());
	}

	public void decorate(MnemonicAssigner ex)
	{
		ex.addLabel(label);
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	public Color getColor()
	{
		return label.getColor();
	}

	public void setColor(Color color)
	{
		// Null falls back to black, the constructor's starting color.
		if (color == null) {
			color = Color.black;
		}

		label.applyColor(color);
	}
}
