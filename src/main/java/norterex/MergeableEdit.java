package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mergeable edit encapsulates several line edits, allowing them to be undone in a single unit.
 */
final class MergeableEdit {
    /**
     * Line edits are applied in list order and undone in reverse order.
     */
    private final List edits;
    private final boolean insert;
    private final Context3 editor;
    private int position;
    private int length;
    private boolean applied;
    private boolean merged;

    public MergeableEdit(Context3 editor, DocumentChangeEvent event, boolean insert) {
        this.editor = editor;
        this.edits = new ArrayList(event.getChanges());
        this.insert = insert;
        this.position = event.getOffset();
        this.length = event.getLength();
    }

    // public API

    /**
     * Applies all of the line edits.
     */
    public boolean apply(Index index) {
        DocumentEventSupport metadata = editor.getDocument().getDocumentEvents();
        if(insert) {
            metadata.beginInsert(position, length);
        }
        else {
            metadata.beginRemove(position, length);
        }

        try {
            for(Iterator i = edits.iterator(); i.hasNext();) {
                ((LineEdit)i.next()).apply(index);
            }
        }
        finally {
            metadata.end();
        }

        // After an insert has swallowed a removal at the same place, the caret is left to the edit
        // that set it.
        if(applied) {
            // selection set by previous edit
            return true;
        }

        // select
        if(insert) {
            editor.setCaretPosition(position+length);
        }
        else {
            editor.setCaretPosition(position);
        }

        return false;
    }

    /**
     * Undoes all of the line edits.
     */
    public boolean undo(Index index) {
        DocumentEventSupport metadata = editor.getDocument().getDocumentEvents();
        if(insert) {
            metadata.beginRemove(position, length);
        }
        else {
            metadata.beginInsert(position, length);
        }

        try {
            for(int i = edits.size()-1; i >= 0; --i) {
                ((LineEdit)edits.get(i)).revert(index);
            }
        }
        finally {
            metadata.end();
        }

        if(merged) {
            // selection set by previous edit
            return true;
        }

        if(insert) {
            editor.setCaretPosition(position);
        }
        else {
            editor.select(position, position+length);
        }

        return false;
    }

    // mergeable support

    public boolean mergeWith(MergeableEdit other) {
        // 2 decisions: is merging allowed, and if so how?
        if(other.merged) {
            return false;
        }
        else if(other.insert
          && insert) {
            // we can't join if there are internal conflicts
            if(other.hasInternalConflict() || hasInternalConflict()) {
                return false;
            }

            // ensure we match - only merge immediately adjacent edits
            if(other.position+other.length != position) {
                return false;
            }

            // absorb like edits; this is always allowed
            Checks.check(absorbCommonEdits(other));

            // merge
            other.edits.addAll(edits);
            other.length += length;
            return true;
        }
        else if(!other.insert
          && !insert) {
            // we can't join if there are internal conflicts
            if(other.hasInternalConflict() || hasInternalConflict()) {
                return false;
            }

            // nothing to merge for an empty edit
            if(length == 0) {
                return false;
            }
            boolean joinLeft = other.position == position;
            // Removals join on the left when both start at the same offset (delete key) or on the
            // right when other starts where this one ends (backspace).
            boolean joinRight = other.position == position+length;
            if(!(joinLeft || joinRight)) {
                return false;
            }
            Checks.check(joinLeft != joinRight); // can't join both directions!

            // absorb like edits
            if(!absorbCommonEdits(other)) {
                return false;
            }

            // merge
            other.edits.addAll(edits);
            if(joinRight) {
                Checks.check(other.position >= length);
                // Joining on the right moves the merged edit back to this edit's start.
                other.position = position;
            }
            other.length += length;
            return true;
        }
        else if(!other.insert
          && insert) {
            if(other.hasInternalConflict()) {
                return false;
            }

            // ensure we start in the same location
            if(other.position != position) {
                return false;
            }

            // absorb like edits
            if(!absorbCommonEdits(other)) {
                return false;
            }

            // merge trivially
            merged = true;
            applied = true;
            return false;
        }
        else {
            return false;
        }
    }

    private boolean absorbCommonEdits(MergeableEdit other) {
        boolean result = false;
        // Each list keeps at least one edit, so neither edit ends up empty.
        while(other.edits.size() > 1
          && edits.size() > 1) {
            LineEdit otherLast = (LineEdit)CollectionUtils.last(other.edits);
            LineEdit thisFirst = (LineEdit)CollectionUtils.first(edits);
            if(!thisFirst.isInverseOf(otherLast)) {
                break;
            }
            CollectionUtils.removeLast(other.edits);
            CollectionUtils.removeFirst(edits);
            result = true;
        }
        return result;
    }

    /**
     * Only neighbouring line edits are checked against each other.
     */
    private boolean hasInternalConflict() {
        LineEdit lastEdit = null;
        for(Iterator i = edits.iterator(); i.hasNext();) {
            LineEdit lineEdit = (LineEdit)i.next();
            if(lastEdit != null
              && lineEdit.hasDifferentIndex(lastEdit)) {
                return true;
            }
            lastEdit = lineEdit;
        }
        return false;
    }
}
