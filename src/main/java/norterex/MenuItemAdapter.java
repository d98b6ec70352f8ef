/*
 * Menu-item adapter that, on top of the base action-to-item sync, also copies an action's small
 * icon onto the menu item.
 */
package norterex;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public final class MenuItemAdapter extends MenuItemActionAdapter {

    MenuItemAdapter(JMenuItem jmenuitem) {
        super(jmenuitem);
    }

    @Override
    public void updateFromAction(AbstractAction abstractaction) {

        // Base properties are applied first, then the icon, under the key that setProperty below
        // handles.
        super.updateFromAction(abstractaction);

		setProperty("SmallIcon", null, ActionProperties.getSmallIcon(abstractaction));

	}

    @Override
    protected void setProperty(String s, Object obj, Object obj1) {

        JMenuItem jmenuitem = getMenuItem();

        // The "SmallIcon" key sets the item's icon directly; every other key goes to the base
        // class.
        if (s.equals("SmallIcon")) {
            jmenuitem.setIcon((Icon) obj1);

		} else {
			super.setProperty(s, obj, obj1);
		}

	}

}
