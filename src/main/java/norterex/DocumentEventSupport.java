package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Turns the line changes of a document's root into Swing document events. An edit is opened with
 * beginInsert or beginRemove, gathers the lines inserted and removed while it is open and is told
 * to the listeners when it ends. Line changes made outside an edit only move the version; whoever
 * makes them tells the listeners with fireChanged. The version moves with every line change and
 * every event told.
 */
public final class DocumentEventSupport implements ThreeWayHandler {

  private final List listeners = new ArrayList();
  private final Document2 document;
  private DocumentChangeEvent pending;
  private long version;

  public DocumentEventSupport(Document2 document) {
    this.document = Checks.notNull(document);
  }

  public void addDocumentListener(DocumentListener listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  public void removeDocumentListener(DocumentListener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  public synchronized long getVersion() {
    return version;
  }

  /**
   * Opens an edit that inserts length characters at offset; edits do not nest.
   */
  public synchronized void beginInsert(int offset, int length) {
    begin(offset, length, DocumentEvent.EventType.INSERT);
  }

  /**
   * Opens an edit that removes length characters at offset; edits do not nest.
   */
  public synchronized void beginRemove(int offset, int length) {
    begin(offset, length, DocumentEvent.EventType.REMOVE);
  }

  /**
   * Closes the open edit and tells the listeners of it with the lines it changed.
   */
  public void end() {
    DocumentChangeEvent event;
    synchronized (this) {
      Checks.check(pending != null);
      event = pending;
      pending = null;
      version++;
    }
    fire(event);
  }

  /**
   * Tells the listeners that the whole document changed, after changes made outside an edit.
   */
  public void fireChanged() {
    DocumentChangeEvent event = new DocumentChangeEvent(document, 0, document.getLength(), DocumentEvent.EventType.CHANGE);
    synchronized (this) {
      version++;
    }
    fire(event);
  }

  /**
   * Called by the root for every line inserted (added) or removed; the open edit, if any, records
   * it.
   */
  public synchronized void handle(TextLine added, TextLine removed, LineEdit edit) {
    version++;
    if (pending != null) {
      pending.addChange(added, removed, edit);
    }
  }

  private void begin(int offset, int length, DocumentEvent.EventType type) {
    Checks.check(pending == null);
    pending = new DocumentChangeEvent(document, offset, length, type);
  }

  /**
   * Tells the listeners in the order they were added, from a copy, so a listener may remove
   * itself.
   */
  private void fire(DocumentChangeEvent event) {
    DocumentListener[] targets;
    synchronized (listeners) {
      targets = (DocumentListener[]) listeners.toArray(new DocumentListener[listeners.size()]);
    }
    for (int i = 0; i < targets.length; i++) {
      if (event.getType() == DocumentEvent.EventType.INSERT) {
        targets[i].insertUpdate(event);
      } else if (event.getType() == DocumentEvent.EventType.REMOVE) {
        targets[i].removeUpdate(event);
      } else {
        targets[i].changedUpdate(event);
      }
    }
  }
}
