/*
 * On any change in the editor panel, copies its keystroke into the shortcut action and then
 * refreshes that action.
 */
package norterex;

class ReloadListener implements StatusListener2 {

	final KeyStrokeEditor editor;
	final ShortcutAction action;

	ReloadListener(ShortcutAction iu, KeyStrokeEditor oq) {
		action = iu;
		editor = oq;
	}

	public void changed(ConfigurablePanel q) {
		action.keyStroke = editor.getKeyStroke();
		action.refresh();
	}
}
