/*
 * Fills a JMenu from a context: action ids become menu items, child menus become submenus, and
 * names become sections through a MenuContributor2. Each added item or submenu goes to the
 * MnemonicAssigner. At most one separator is inserted per attach, before the first entry, and only
 * when the menu already held items.
 */
package norterex;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

class MenuBuilder extends ContextBinding {

    final JMenu menu;
    final FrameRegistry filter;
    final boolean hideDisabled;
    private boolean needsSeparator;
  final MnemonicAssigner onAdded;
    final MenuContributor2 sectionBuilder;
    final Menu parent;

    MenuBuilder(Menu parentMenu, JMenu menu, FrameRegistry registry, boolean hideDisabled, MnemonicAssigner assigner, MenuContributor2 form) {
        super();
        parent = parentMenu;
        this.menu = menu;
        filter = registry;
        this.hideDisabled = hideDisabled;
        onAdded = assigner;
        sectionBuilder = form;
    }

    @Override
    public void onAttach() {
        needsSeparator = menu.getItemCount() > 0;
    }

    @Override
    public void onActionId(ActionId actionId) {
        CommandAction action = filter.get(actionId);
        if (action == null) {
            return;
        }

        // With hideDisabled set, actions whose canRun is false are left out entirely rather than
        // shown disabled.
        if (hideDisabled && !action.canRun()) {
            return;
        }

        addSeparatorIfNeeded();
        JMenuItem item = ActionButtonFactory.createMenuItem(action);
        menu.add(item);
        onAdded.addButton(item);
    }

    @Override
    public void onMenu(Menu child) {
        JMenu subMenu = child.buildMenu(filter, sectionBuilder);
        // A child whose buildMenu returns null adds nothing, not even the pending separator.
        if (subMenu == null) {
            return;
        }

        addSeparatorIfNeeded();
        menu.add(subMenu);
        onAdded.addButton(subMenu);
    }

    @Override
    public void onName(String name) {
        addSeparatorIfNeeded();
        sectionBuilder.addMenu(name, menu);
    }

    private void addSeparatorIfNeeded() {
        if (!needsSeparator) {
            return;
        }

        menu.addSeparator();
        needsSeparator = false;
    }
}
