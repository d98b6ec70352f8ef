package norterex;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * A base class for actions that delegate to an action of the editor of a view.
 *
 */
abstract class BranchActionBase extends ContextActionBase implements PropertyChangeListener, Refreshable3 {
    /**
     * Create a new action.
     *
     * @param menu the menu to update
     */
    protected BranchActionBase(final RepoHolder menu) {
        super(menu);
        // Each text view is observed, plus the undo and redo actions of its editor, so the enabled
        // state follows them. A view with no editor at this point gets no undo or redo listener.
        for (final Iterator i = menu.getToolbar().iterator(); i.hasNext(); ) {
            final DocumentViewport panel = (DocumentViewport) i.next();
            final Context3 view = panel.getTextView();
            view.addListener(this);
            final Status editor = view.getStatus();
            if (editor != null) {
                editor.getUndoAction().addPropertyChangeListener(this);
                editor.getRedoAction().addPropertyChangeListener(this);
            }
        }
    }

    public final void refresh() {
        refresh2();
    }

    /**
     * Return the action.
     *
     * @param editor the editor
     * @return the action
     */
    protected abstract Action2 getAction(final Status editor);

    /**
     * Refresh the state when a property of an observed action changes.
     */
    public final void propertyChange(final PropertyChangeEvent evt) {
        refresh2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isEnabled(final Context3 context) {
        // No editor means the action is disabled.
        final Status editor = context.getStatus();
        return editor != null && getAction(editor).isEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void perform(final Context3 context) {
        final Status editor = context.getStatus();
        // No editor means nothing happens.
        if (editor == null) {
            return;
        }
        // The delegated action receives the context as its source, ACTION_FIRST as the id and an
        // empty command.
        getAction(editor).actionPerformed(new ActionEvent(context, ActionEvent.ACTION_FIRST, ""));
    }
}
