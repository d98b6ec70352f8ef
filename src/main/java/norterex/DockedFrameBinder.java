/*
 * Puts a titled header into a docking frame and marks it active while its component group is the
 * current one. bind creates the binder, installs the header as the frame's title label, and
 * listens to the model for changes. The group manager reports the current group through handle.
 */
package norterex;

import com.jidesoft.docking.DockableFrame;

import javax.swing.JComponent;

final class DockedFrameBinder implements ResultHandler4 {

    public static void bind(DockableFrame frame, final TitledPanelModel store, FocusGroupManager groupManager, JComponent content, ColumnComponents columns) {
        DockedFrameBinder instance = new DockedFrameBinder(store, groupManager, content, columns);
        frame.setTitleLabelComponent(FormLayout.wrap(instance.titleComponent.getComponent()));
        store.addChangeListener(new ModelRefreshListener(instance, store));
    }

    private final ComponentGroup key;

    final TitledPanel2 titleComponent;

    private DockedFrameBinder(TitledPanelModel store, FocusGroupManager groupManager, JComponent content, ColumnComponents columns) {
        this.key = store.getModel();
        this.titleComponent = new TitledPanel2(null, store.getTitle(), content, columns);

        groupManager.registerGroup(key);
        groupManager.addListener(this);
    }

    public void handle(ComponentGroup group) {
        // Comparison is by identity, so an equal but distinct group object leaves the header
        // inactive.
        boolean active = (group == key);
        titleComponent.setActive(active);
    }
}
