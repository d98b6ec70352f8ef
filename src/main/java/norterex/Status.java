/*
 * Keeps an undo and redo history for one text component. It listens to insert and remove events on
 * the component's document and records each as a MergeableEdit, merging it into the previous entry
 * when allowed. Callers mark reference points with recordTarget and later ask isModified whether
 * the top of the undo stack has moved since. The undoing flag stops recording while undo or redo
 * replay edits. Swapping the component's document clears both stacks and every mark.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class Status implements PropertyChangeListener, DocumentListener {
    private final List undoStack = new ArrayList();
    private final List redoStack = new ArrayList();
    private final Map lastEntryByTarget = new HashMap();
    private final Context3 textComponent;
    private final KeyedAction undoAction;
    private final FindShortcutAction redoAction;
    /**
     * True only inside undo and redo, so the document events they cause are not recorded again.
     */
    private boolean undoing;

    public Status(Context3 textComponent) {
        super();
        this.textComponent = Checks.notNull(textComponent);
        textComponent.addPropertyChangeListener(this);
        this.undoAction = new KeyedAction(this);
        this.redoAction = new FindShortcutAction(this);
        this.updateActions();
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Moves this listener from the old document to the new one and discards all history. Marks
        // are reset to null rather than removed, so isModified reports false until the next edit.
        if (event.getPropertyName().equals("document")) {
            ((Document2)event.getOldValue()).removeDocumentListener(this);
            ((Document2)event.getNewValue()).addDocumentListener(this);
            this.undoStack.clear();
            this.redoStack.clear();

            // Only values are replaced, which is not a structural change to the HashMap, so
            // iterating its keys here does not throw.
            for (Object key : this.lastEntryByTarget.keySet()) {
                this.lastEntryByTarget.put(key, null);
            }

        }
    }

    public void insertUpdate(DocumentEvent e) {
        if (!this.undoing) {
            this.handleEdit((DocumentChangeEvent)e, true);
        }
    }

    public void removeUpdate(DocumentEvent e) {
        if (!this.undoing) {
            this.handleEdit((DocumentChangeEvent)e, false);
        }
    }

    public void changedUpdate(DocumentEvent e) {
        // Attribute changes are not expected, and any that arrives raises an IllegalLineException.
        throw new IllegalLineException("Changed event must not occur");
    }

    public CommandAction getUndoAction() {
        return this.undoAction;
    }

    public CommandAction getRedoAction() {
        return this.redoAction;
    }

    /**
     * The history is active while its text component takes edits.
     */
    public boolean isActive() {
        return this.textComponent.isEditable();
    }

    public Context3 getTextComponent() {
        return this.textComponent;
    }

    /**
     * Stores the current top undo entry, or null for an empty stack, as the target's reference
     * point. isModified later compares it by identity.
     */
    public void recordTarget(Object target) {
        Checks.notNull(target);
        MergeableEdit lastEntry;
        if (this.undoStack.isEmpty()) {
            lastEntry = null;
        } else {
            lastEntry = (MergeableEdit)this.undoStack.get(this.undoStack.size() - 1);
        }

        this.lastEntryByTarget.put(target, lastEntry);
    }

    public boolean canUndo() {
        return this.undoStack.size() > 0;
    }

    public boolean isModified(Object target) {
        Checks.notNull(target);
        // An unseen target is stored with a null mark, so it counts as modified exactly when the
        // undo stack is not empty.
        if (!this.lastEntryByTarget.containsKey(target)) {
            this.lastEntryByTarget.put(target, null);
        }

        MergeableEdit lastEntry = (MergeableEdit)this.lastEntryByTarget.get(target);
        // Example: a mark taken at top entry E2 stays unmodified until an edit pushes E3. Undo
        // then pops E3, the top is E2 again, and the target reads as unmodified.
        return this.undoStack.isEmpty() ? lastEntry != null : this.undoStack.get(this.undoStack.size() - 1) != lastEntry;
    }

    public void undo() {
        if (!this.undoStack.isEmpty()) {
            Index buffer = this.textComponent.getDocument().getRoot();
            this.undoing = true;

            try {
                boolean more;
                // Moves popped entries to the redo stack while entry.undo returns true and entries
                // remain, so linked entries are reverted in one call. The flag is reset in finally
                // even if an entry throws.
                do {
                    MergeableEdit entry = (MergeableEdit)this.undoStack.remove(this.undoStack.size() - 1);
                    more = entry.undo(buffer);
                    this.redoStack.add(entry);
                } while (more && this.undoStack.size() > 0);
            } finally {
                this.undoing = false;
            }

            this.updateActions();
        }
    }

    public void redo() {
        if (!this.redoStack.isEmpty()) {
            Index buffer = this.textComponent.getDocument().getRoot();
            this.undoing = true;

            try {
                boolean more;
                // Mirrors undo, replaying from the redo stack while apply returns true.
                do {
                    MergeableEdit entry = (MergeableEdit)this.redoStack.remove(this.redoStack.size() - 1);
                    more = entry.apply(buffer);
                    this.undoStack.add(entry);
                } while (more && this.redoStack.size() > 0);
            } finally {
                this.undoing = false;
            }

            this.updateActions();
        }
    }

    private void handleEdit(DocumentChangeEvent change, boolean insert) {
        // Any new edit drops the redo history.
        this.redoStack.clear();
        MergeableEdit entry = new MergeableEdit(this.textComponent, change, insert);
        MergeableEdit lastEntry = this.lastEdit();
        // The new entry is pushed only when there is no mergeable top entry or mergeWith returns
        // false. Otherwise nothing is pushed.
        if (lastEntry == null || !entry.mergeWith(lastEntry)) {
            this.undoStack.add(entry);
        }

        this.updateActions();
    }

    // the last edit may only be merged into if no target has recorded it as its reference point
    private MergeableEdit lastEdit() {
        if (this.undoStack.isEmpty()) {
            return null;
        } else {
            MergeableEdit entry = (MergeableEdit)CollectionUtils.last(this.undoStack);
            // If a marked entry were merged into, the mark would still point at it and isModified
            // would miss the new text. Returning null forces a fresh entry instead.
            for (Map.Entry keyValue : (Set<Map.Entry>) this.lastEntryByTarget.entrySet()) {
                MergeableEdit lastEntry = (MergeableEdit)keyValue.getValue();
                if (lastEntry != null && lastEntry == entry) {
                    return null;
                }
            }

            return entry;
        }
    }

    private void updateActions() {
        this.undoAction.setEnabled(this.undoStack.size() > 0);
        this.redoAction.setEnabled(this.redoStack.size() > 0);
    }
}
