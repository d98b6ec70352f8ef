/*
 * Focus listener that makes the editor refresh its field whenever the watched component loses
 * focus.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter {

	final TextFieldEditor editor;

	FocusLostHandler(TextFieldEditor li) {
		super();
		this.editor = li;
	}

	@Override
	public void focusLost(FocusEvent event) {
		editor.refreshField();
	}
}
