/*
 * Holds a named, ordered list of menu items (actions, separators and labelled custom items) and
 * turns it into Swing menus, popups, toolbar buttons or action lookups. Each such operation
 * creates a visitor and hands it every item through contributeTo, so the item order decides the
 * output order. The title and list are saved and restored through the two visit methods, and
 * registerTypes binds a type name and a factory to each item class.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public final class Menu implements PanelSettings {

    public static void registerTypes(ClassRegistry registry) {
        registry.registerWithClass("MenuStructure", Menu.class, new MenuNodeFactory());
        registry.registerWithClass("Separator", SeparatorItem.class, new SeparatorItemFactory());
        registry.registerWithClass("Action", ActionCommand.class, new ActionElementFactory());
        registry.registerWithClass("SubMenu", SubMenuItem.class, new GroupElementFactory());
        registry.registerWithClass("CustomItem", LabelElement.class, new LabelElementFactory());
    }

    ////////////////////////////////////////////////////////////
    // construction

    Menu() {
    }

    public Menu(String name) {
        Checks.notNull(name);
        title = name;
    }

    ////////////////////////////////////////////////////////////
    // operations

    /**
     * @return number of items within the menu, separator items included.
     */
    public int getItemCount() {
        return items.size();
    }

    public Menu addAction(ActionId actionId) {
        return addAction(items.size(), actionId);
    }

    public Menu addAction(int index, ActionId actionId) {
        Checks.notNull(actionId);
        addItem(index, new ActionCommand(actionId));
        return this;
    }

    public Menu addSeparator() {
        return addSeparator(items.size());
    }

    public Menu addSeparator(int index) {
        addItem(index, new SeparatorItem());
        return this;
    }

    public void addCustomItem(String name) {
        // The name must not be blank after trimming, yet the untrimmed name is what gets stored.
        Checks.notNull(StringUtils.trimToNull(name));
        addItem(items.size(), new LabelElement(name));
    }

    public JMenu buildMenu(FrameRegistry registry, MenuContributor2 debug) {
        return buildMenu(registry, debug, false);
    }

    public JPopupMenu buildPopupMenu(FrameRegistry registry, MenuContributor2 debug) {
        JMenu menu = buildMenu(registry, debug, true);
        // buildMenu yields null when no item produced an entry, so the popup is null as well.
        return menu != null
                ? menu.getPopupMenu()
                : null;
    }

    /**
     * Adds a button for each action item to the toolbar, one group per separated section.
     */
    public void populate(ToolBarBuilder2 toolBar, FrameRegistry registry) {
        contributeTo(new ToolBarFiller(toolBar, registry));
    }

    public void addForwarding(ActionReceiver receiver, FrameRegistry registry) {
        contributeTo(new ForwardingListener(this, receiver, registry));
    }

    public void contributeTo(ContextBinding builder2) {
        for (Iterator i = this.items.iterator(); i.hasNext(); ) {
            // Each item is cast to MenuContributor, so an item of any other type fails here.
            builder2.attach((MenuContributor) i.next());
        }
    }

    /**
     * get an action object.
     */
    public ActionId findAction(Set act) {
        // The matcher is passed every item, and its found field holds the result afterwards.
        ActionMatcher matcher = new ActionMatcher(this, act);
        contributeTo(matcher);
        return matcher.found;
    }

    public void addDefaultItems() {
        // CloseListener runs first; then the checker visits the items and performs its check only
        // after that.
        contributeTo(new CloseListener(this));
        MenuChecker checker = new MenuChecker(this);
        contributeTo(checker);
        checker.check();
    }

    ////////////////////////////////////////////////////////////
    // package-protected

    void addItem(int pos, MenuContributor item) {
        // pos may equal the size, which appends: with three items, pos 3 appends and pos 4 fails
        // the check.
        Checks.check(pos >= 0 && pos <= items.size());
        items.add(pos, item);
    }

    ////////////////////////////////////////////////////////////
    // private methods

    private JMenu buildMenu(FrameRegistry registry, MenuContributor2 debug, boolean asPopup) {
        MnemonicAssigner assigner = MnemonicAssigner.create();
        JMenu menu = new JMenu(title);
        contributeTo(new MenuBuilder(this, menu, registry, asPopup, assigner, debug));
        // An empty result returns null without flushing the mnemonic assigner.
        if (menu.getItemCount() == 0)
            return null;
        assigner.flush();
        return menu;
    }

    ////////////////////////////////////////////////////////////
    // settings

    public void visit(SettingsStore store) throws ToolException {
        store.setString("name", title);
        store.addList("items", items);
    }

    public void visit(SettingsReader input) throws ToolException {
        // A missing name aborts reading with FatalError before any items are read.
        title = input.getString("name", (String) null);
        if (title == null)
            throw new FatalError("name expected");

        input.readCollection("items", items);
    }

    public String getTitle() {
        return title;
    }

    ////////////////////////////////////////////////////////////
    // fields

    private String title;
    final List items = new ArrayList();
}
