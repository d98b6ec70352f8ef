/*
 * Wraps the list view's existing colour state so that commit graph icons are coloured from the
 * controller's selection and exclusion state.
 */
package norterex;

final class SelectionFilter2 extends DecoratingColorProvider implements UpdateTarget {
    /**
     * Replaces the view's state with the wrapper around its previous state, then registers the
     * wrapper with the controller through an ActionRelay.
     */
    public static void install(ReferenceTree tree, TableController controller) {
        FileListView listView=tree.getTree();
        SelectionFilter2 provider=new SelectionFilter2(listView.getState(),listView,controller);
        listView.setState(provider);
        controller.addListener(new ActionRelay(provider));
    }

    private final FileListView view;
    private final TableController controller;

    private SelectionFilter2(ColorScheme4 baseProvider,FileListView view,TableController controller) {
        super(baseProvider);
        this.view=view;
        this.controller=controller;
    }

    /**
     * A pair counts only when both icons meet the same test, for example both excluded.
     */
    protected boolean isForegroundPair(CommitGraphIcon match,CommitGraphIcon candidate) {
        return controller.isExcluded(match) && controller.isExcluded(candidate);
    }

    protected boolean isHighlightedPair(CommitGraphIcon match,CommitGraphIcon candidate) {
        return controller.isSelected(match) && controller.isSelected(candidate);
    }

    protected boolean isForeground(CommitGraphIcon transaction) {
        return controller.isExcluded(transaction);
    }

    protected boolean isHighlighted(CommitGraphIcon transaction) {
        return controller.isSelected(transaction);
    }

    /**
     * Setting the same state object on the view again makes it pick up the controller's current
     * state.
     */
    public final void update() {
        view.setState(this);
    }
}
