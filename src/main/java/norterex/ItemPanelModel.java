/*
 * Options panel whose settings live in a view made from the owner's loaded GitContext at
 * construction. refresh fills the panel from that view, and validate writes the panel back into
 * it. setBusy persists the view and, when asked, the owner; isValid is always true.
 */
package norterex;

import javax.swing.JComponent;

final class ItemPanelModel implements ViewPanel {

    private final OptionsPanelBuilder items;
    private final CachedLoader state;
    final CachedLoader owner;

    ItemPanelModel(CachedLoader cachedLoader) {
        owner = cachedLoader;
        items = new OptionsPanelBuilder();
        state = GitContext.createView((GitContext) owner.load());
    }

    public void setModel(MnemonicAssigner assigner) {
        items.addPanelsTo(assigner);
    }

    public JComponent getComponent() {
        return items.buildPanel();
    }

    public boolean isValid() {
        return true;
    }

    public void refresh() {
        items.restore((GitContext) state.load());
    }

    public void validate() throws FormException {
        items.save((GitContext) state.load());
    }

    public void setBusy(boolean saveOwner) {
        state.save();
        if (saveOwner) {
            owner.save();
        }
    }
}
