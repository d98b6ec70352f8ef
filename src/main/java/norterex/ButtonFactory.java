/*
 * Builds dialog buttons through a ButtonBarBuilder. When a MnemonicAssigner is given, it records
 * each button's action so that bindMnemonics can later map plain letter keys to those actions on a
 * component.
 */
package norterex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class ButtonFactory {

	private final Map buttonActions = new HashMap();

	public JButton createButton(
			String transitionName, int resultId,
			DialogOption option, Form section,
            ButtonBarBuilder factory, MnemonicAssigner assigner) {
		// Wraps the transition name and result id in a DeferredCall and delegates to the action
		// overload.
		return createButton(
				new DeferredCall(section, transitionName, resultId),
				option, factory, assigner);
	}

	public JButton createButton(
			CommandAction action,
			DialogOption option, ButtonBarBuilder factory,
			MnemonicAssigner assigner) {
		JButton button = factory.createButton(action, option);
		// Only buttons that come with an assigner are recorded, so bindMnemonics sees no others.
		if (assigner != null) {
			assigner.addButton(button);
			buttonActions.put(button, action);
		}

		return button;
	}

	public void bindMnemonics(JComponent component) {
		InputMap inputMap = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap actionMap = component.getActionMap();

		for (Iterator iterator = buttonActions.keySet().iterator(); iterator.hasNext();) {
			JButton button = (JButton) iterator.next();
			char mnemonic = (char) button.getMnemonic();
			mnemonic = Character.toUpperCase(mnemonic);
			// Only A–Z bind. A button without a mnemonic yields char 0 and is skipped.
			if (mnemonic >= 'A' && mnemonic <= 'Z') {
				CommandAction action = (CommandAction) buttonActions.get(button);
				// The key comes from the button text, so two buttons with equal text share one
				// action-map entry, and the later one wins.
				String key = "action_" + button.getText();
				actionMap.put(key, action);
				// The key is bound with no modifier, on press, and is active while focus is
				// anywhere inside the component.
				inputMap.put(KeyStroke.getKeyStroke(mnemonic, 0, false), key);
			}
		}
	}
}
