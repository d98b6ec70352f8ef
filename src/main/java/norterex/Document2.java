/*
 * Implements a Swing Document over a line Index. Edits and positions go through the
 * PositionSource, text reads go through DocumentSegments, and whole lines are appended or inserted
 * while holding the root's monitor. The Index reports its changes to a DocumentEventSupport, which
 * passes them on to document listeners and keeps the version number. Properties live in a plain
 * map owned by this instance.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public final class Document2 implements Document {

    /**
     * Builds a document with the default collaborators and a fresh CharRows pool for the root
     * Index.
     */
    public static Document2 create() {
        return new Document2(EmptyHandler.INSTANCE, Plain.create(), new CharRows(), DefaultItemFactory.INSTANCE);
    }

    private final Map properties = new HashMap();
    private final Index root;
    private final DocumentEventSupport listenerSupport;
    private final PositionSource mutator;
    private final Item2 content;
    private final TaskFactory editor;

    public Document2(Item2 reconcilable, PositionSource documentmutator, Pool idgenerator, TaskFactory textlineformatter) {

        Checks.notNull(reconcilable);

        Checks.notNull(documentmutator);
		Checks.notNull(textlineformatter);

		root = new Index(this, idgenerator);
		content = reconcilable;
        mutator = documentmutator;

		editor = textlineformatter;
		listenerSupport = new DocumentEventSupport(this);

        // Registering here sends the changes the root reports into listenerSupport, which drives
        // the document listeners and getVersion.
        root.addListener(listenerSupport);

    }

    public int getLength() {

        int i = root.getEndOffset();

        // Subtracts one from the root's end offset when that offset is positive: an end offset of
        // 11 gives a length of 10, while 0 stays 0.
        return i > 0 ? i - 1 : i;

    }

    @Override
    public void addDocumentListener(DocumentListener documentlistener) {
        listenerSupport.addDocumentListener(documentlistener);
    }

    @Override
    public void removeDocumentListener(DocumentListener documentlistener) {
        listenerSupport.removeDocumentListener(documentlistener);
    }

    @Override
    public void addUndoableEditListener(UndoableEditListener undoableeditlistener) {
    }

    @Override
    public void removeUndoableEditListener(UndoableEditListener undoableeditlistener) {
    }

    @Override
    public Object getProperty(Object obj) {
        return properties.get(obj);
    }

    @Override
    public void putProperty(Object obj, Object obj1) {

        // A null key is never stored; the call removes any null-key entry instead. A null value is
        // still kept as a mapping.
        if (obj != null) {
            properties.put(obj, obj1);

        } else {
            properties.remove(obj);
        }

    }

    @Override
    public String getText(int i, int j) throws BadLocationException {
        return DocumentSegments.getText(this, i, j);
    }

    @Override
    public void getText(int i, int j, Segment segment) throws BadLocationException {
        DocumentSegments.getTextSegment(this, i, j, segment);
    }

    @Override
    public Position getStartPosition() {
        return createPosition(0);
    }

    @Override
    public Position getEndPosition() {
        // Uses the root's raw end offset, so this position is one past getLength whenever that
        // offset is positive.
        return createPosition(root.getEndOffset());
    }

    @Override
    public Position createPosition(int i) {
        return mutator.positionAt(i);
    }

    @Override
    public Element[] getRootElements() {
        return (new Element[] {root});
    }

    @Override
    public Element getDefaultRootElement() {
        return root;
    }

    @Override
    public void render(Runnable runnable) {
        throw new RuntimeException();
    }

    @Override
    public void remove(int i, int j) throws BadLocationException {
        mutator.removeRange(this, i, j);
    }

    @Override
    public void insertString(int i, String s, AttributeSet attributeset) throws BadLocationException {
        mutator.insertText(this, i, s);
    }

    public long getVersion() {
        return listenerSupport.getVersion();
    }

    public Item2 getContent() {
        return content;
    }

    public Index getRoot() {
        return root;
    }

    /**
     * The monitor that inserts and the root's own reads hold, so a reader holding it sees no
     * line added halfway.
     */
    public Object getLock() {
        return root;
    }

    public DocumentEventSupport getDocumentEvents() {
        return listenerSupport;
    }

    public boolean isEditable() {
        // The document is editable exactly when the PositionSource reports itself available, and
        // every edit goes through that object.
        return mutator.isAvailable();
    }

    public void notifyListeners() {
        listenerSupport.fireChanged();
    }

    public void insert(String s, Prioritized actionoption) {

		synchronized (root) {
			// The TaskFactory builds the line from the root, the text and the option, and the line
			// is then appended at index getLineCount, after the last line.
			root.insertLine(editor.create(root, s, actionoption), root.getLineCount());
        }
		
    }

    public void insert(String s, Prioritized actionoption, int i) {

		synchronized (root) {
			// Works like the appending overload, but the new line goes to index i of the root.
			root.insertLine(editor.create(root, s, actionoption), i);
		}

	}

}
