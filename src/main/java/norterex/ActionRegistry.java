/*
 * Keeps the registered actions in order, plus three maps keyed by the same action that hold its
 * menu group, handler and property map. register fills all four in one call, and the getters read
 * them back. For an action that was never registered, each map getter returns null.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRegistry {
	private final List entries = new ArrayList();

	private final Map menus = new HashMap();

	private final Map handlers = new HashMap();

	private final HashMap properties = new HashMap();

	public ActionRegistry() {
	}

	/**
	 * Registering the same action twice adds it to the list a second time, while each map keeps
	 * only the latest values.
	 */
	public void register(KeyBindingMap pAction, MenuGroup pMenu, LabelProvider3 pOwner, Map pProperties) {
		Checks.notNull(pAction); Checks.notNull(pMenu); Checks.notNull(pOwner); Checks.notNull(pProperties);
		entries.add(pAction);
		menus.put(pAction, pMenu);
		handlers.put(pAction, pOwner);
		properties.put(pAction, pProperties);
	}

	public List getEntries() {
		return Collections.unmodifiableList(entries);
	}

	public MenuGroup getMenu(KeyBindingMap pAction) {
		return (MenuGroup)menus.get(pAction);
	}

	public LabelProvider3 getHandler(KeyBindingMap pAction) {
		return (LabelProvider3)handlers.get(pAction);
	}

	public Map getProperties(KeyBindingMap pAction) {
		return (Map)properties.get(pAction);
	}
}
