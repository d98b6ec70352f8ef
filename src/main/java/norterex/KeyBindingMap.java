/*
 * Holds one KeyStroke per ActionId, copied from a source map. It applies the bindings as
 * accelerators to actions passed to accept or applyTo, and looks strokes up by action or actions
 * up by stroke.
 */
package norterex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.KeyStroke;

public final class KeyBindingMap implements ActionDecorator, ActionSink {

	private final Map bindings = new HashMap();

	public KeyBindingMap(Map src) {
		for (Iterator it = src.keySet().iterator(); it.hasNext(); ) {
			ActionId actionId = (ActionId) it.next();
			if (bindings.containsKey(actionId))
				continue;

			bindings.put(actionId, src.get(actionId));
		}
	}

	public void accept(CommandAction action) {
		applyTo(action);
	}

	public void applyTo(CommandAction action) {
		ActionId actionId = action.getGroup();

		// An action without an id is rejected with an exception instead of being silently skipped.
		if (actionId == null) {
			throw new IllegalLineException("action-id expected: " + HashCodes.describe(action));
		}

		// Unbound actions keep their current accelerator; an id mapped to null still sets a null
		// accelerator.
		if (!bindings.containsKey(actionId))
			return;

		action.setAccelerator((KeyStroke) bindings.get(actionId));
	}

	/**
	 * Returns the live map, so changes to it change the bindings.
	 */
	Map getMap() {
		return bindings;
	}

	public KeyStroke getStroke(ActionId actionId) {
		Checks.notNull(actionId);
		return (KeyStroke) bindings.get(actionId);
	}

	public void setStroke(ActionId actionId, KeyStroke stroke) {
		Checks.notNull(actionId);
		bindings.put(actionId, stroke);
	}

	/**
	 * A linear scan that returns the first match in HashMap iteration order, which is unspecified
	 * when two actions share a stroke.
	 */
	public ActionId findAction(KeyStroke stroke) {
		for (Iterator it = bindings.keySet().iterator(); it.hasNext(); ) {
			ActionId actionId = (ActionId) it.next();
			if (CompareUtils.areEqual((KeyStroke) bindings.get(actionId), stroke))
				return actionId;
		}

		return null;
	}

}
