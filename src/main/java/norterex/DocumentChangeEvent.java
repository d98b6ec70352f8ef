/*
 * Describes one edit to a Document2 as a Swing DocumentEvent. Offset, length and type are fixed at
 * construction, while added and removed lines and the per-line edit records are gathered
 * afterwards through addChange. Line additions and removals feed a single ElementChangeRecord.
 * getChange exposes that record only for the document's default root element and returns null for
 * any other element.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;

public final class DocumentChangeEvent implements DocumentEvent {
    /**
     * Raw list of LineEdit records in the order addChange received them; getChanges exposes it
     * only through a read-only view.
     */
    private final List changes = new ArrayList();

    private final Document2 document;
    private final int offset;
    private final int length;
    private final DocumentEvent.EventType type;
    private final ElementChangeRecord elementChange;

    public DocumentChangeEvent(Document2 document, int offset, int length, DocumentEvent.EventType type) {
        this.document = document;
        this.offset = offset;
        this.length = length;
        this.type = type;
        elementChange = new ElementChangeRecord(document);
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public Document getDocument() {
        return document;
    }

    public DocumentEvent.EventType getType() {
        return type;
    }

    public DocumentEvent.ElementChange getChange(Element element) {
        return element == document.getDefaultRootElement() ? elementChange : null;
    }

    public List getChanges() {
        return Collections.unmodifiableList(changes);
    }

    /**
     * A null added or removed line is skipped for the element change, but the edit is appended on
     * every call, even if it is null. As a result, getChanges holds exactly one entry per
     * addChange call.
     */
    public void addChange(TextLine added, TextLine removed, LineEdit edit) {
        if (added != null) {
            elementChange.addAdded(added);
        }
        if (removed != null) {
            elementChange.addRemoved(removed);
        }
        changes.add(edit);
    }
}
