/*
 * Scroll pane around an AutoscrollTree that fixes its own preferred size at construction and
 * builds its context menu from the tree's popup provider.
 */
package norterex;

import javax.swing.JPopupMenu;

public class ScrollPaneWrapper extends VerticalScrollPane {

    private final AutoscrollTree popupSource;

    public ScrollPaneWrapper(AutoscrollTree source) {
        super(source);
        this.popupSource = source;

        UiUtils.fixPreferredSize(this);
    }

    @Override
    public JPopupMenu createContextMenu() {
        PopupMenuProvider provider = this.popupSource.getPopupProvider();
        // Without a provider on the tree, the superclass menu is used instead.
        if (provider == null) {
            return super.createContextMenu();
        }
        return provider.createPopupMenu();
    }

}
