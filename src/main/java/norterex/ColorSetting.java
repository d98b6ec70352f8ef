/*
 * Passes each color applied to this ColorLabel on to the owner's label.
 */
package norterex;

import java.awt.Color;

class ColorSetting extends ColorLabel {
	final LabelledComponent owner;

	ColorSetting(LabelledComponent component, String title) {
		super(title);
		owner = component;
	}

	@Override
	protected void applyColor(Color color) {
		owner.label.setColor(color);
	}
}
