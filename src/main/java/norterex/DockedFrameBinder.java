package norterex;

import com.jidesoft.docking.DockableFrame;

import javax.swing.JComponent;

/**
 * Marks a docked frame's title active while its group is the active one.
 */
final class DockedFrameBinder implements GroupListener {

    public static void bind(DockableFrame frame, final SettingsStore3 store, ComponentGroupManager groupManager, JComponent content, ColumnComponents columns) {
        DockedFrameBinder instance = new DockedFrameBinder(store, groupManager, content, columns);
        frame.setTitleLabelComponent(TitleFactory.create(instance.titleComponent.getComponent()));
        // Keeps the title in step with later store changes.
        store.addChangeListener(new ModelRefreshListener(instance, store));
    }

    private final ComponentGroup key;

    final TitleBinding titleComponent;

    private DockedFrameBinder(SettingsStore3 store, ComponentGroupManager groupManager, JComponent content, ColumnComponents columns) {
        this.key = store.getModel();
        this.titleComponent = new TitleBinding(null, store.getContent(), content, columns);

        groupManager.registerGroup(key);
        groupManager.addListener(this);
    }

    public void onChange(ComponentGroup group) {
        // Compared by identity, not equals.
        boolean active = (group == key);
        titleComponent.setActive(active);
    }
}
