package norterex;

import java.util.Iterator;

/**
 * Moves between the differences of a group of document views. The first action goes to the
 * previous difference and the second to the next one, both in the view of the group that is
 * selected (or else its default view).
 */
public final class SelectionActionBinder {

    private final PanelFactory locator;
    private final FocusGroup group;
    private CommandAction firstAction;
    private CommandAction secondAction;

    public static SelectionActionBinder create(PanelFactory locator, FocusGroup group) {
        return new SelectionActionBinder(locator, group);
    }

    private SelectionActionBinder(PanelFactory locator, FocusGroup group) {
        this.locator = Checks.notNull(locator);
        this.group = Checks.notNull(group);
    }

    /**
     * The action that goes to the previous difference; created once, later calls return it again.
     */
    public CommandAction createFirstAction() {
        if (firstAction == null) {
            firstAction = new DelegatingTaskAlt(this);
            updateEnabledState();
        }
        return firstAction;
    }

    /**
     * The action that goes to the next difference; created once, later calls return it again.
     */
    public CommandAction createSecondAction() {
        if (secondAction == null) {
            secondAction = new DelegatingTask(this);
            updateEnabledState();
        }
        return secondAction;
    }

    /**
     * Goes to the previous difference. Returns false when there is none or no view to search.
     */
    public boolean runFirstAction() {
        return moveTo(false);
    }

    /**
     * Goes to the next difference. Returns false when there is none or no view to search.
     */
    public boolean runSecondAction() {
        return moveTo(true);
    }

    /**
     * Both actions are enabled while at least one view of the group is enabled.
     */
    public void updateEnabledState() {
        boolean enabled = false;
        for (Iterator it = group.iterator(); it.hasNext(); ) {
            DocumentViewport viewport = (DocumentViewport) it.next();
            if (viewport.getTextView().isEnabled()) {
                enabled = true;
                break;
            }
        }

        if (firstAction != null) {
            firstAction.setEnabled(enabled);
        }
        if (secondAction != null) {
            secondAction.setEnabled(enabled);
        }
    }

    /**
     * Searches from the line at the caret of the selected view; a found difference is scrolled to
     * and the view gets the focus.
     */
    private boolean moveTo(boolean forward) {
        DocumentViewport viewport = group.getSelection();
        if (viewport == null) {
            group.selectDefault();
            viewport = group.getSelection();
        }
        if (viewport == null) {
            return false;
        }

        // Without a computed comparison there is nothing to move between.
        Item2 state = viewport.getViewState();
        if (!(state instanceof ConfigResolver)) {
            return false;
        }
        TextLine line = viewport.getTokenAtCaret();
        if (line == null) {
            return false;
        }

        ConfigResolver resolver = (ConfigResolver) state;
        Index index = viewport.getDocument().getRoot();
        // The forward search creates the left side, the backward one the right side.
        ThresholdConfig target = forward
                ? locator.createLeft(line, index, resolver)
                : locator.createRight(line, index, resolver);
        // An action that finds no difference in its direction is disabled until a move succeeds
        // or the views change, so a caller can go on to the next element instead.
        if (target == null) {
            CommandAction action = forward ? secondAction : firstAction;
            if (action != null) {
                action.setEnabled(false);
            }
            return false;
        }

        SelectionHelper.selectItem(viewport, target, true);
        updateEnabledState();
        return true;
    }
}
