/*
 * Holds plain text that is fixed when the document is constructed.
 */
package norterex;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A read-only plain text document.
 */
class ReadOnlyDocument extends PlainDocument {
    public ReadOnlyDocument(String text) {
        try {
            // Calls the superclass insert directly, because this class's own insertString ignores
            // all input.
            super.insertString(0,text,null);
        } catch (BadLocationException e) {
            // A location error at offset 0 is rethrown unchecked.
            throw new IllegalLineException(e);
        }
    }

    /**
     * These overrides discard every later insert, remove and replace.
     */
    public void insertString(int offs,String str,AttributeSet a) {}

    public void remove(int offs,int len) {}

    public void replace(int offset,int length,String text,AttributeSet attrs) {}

    protected void insertUpdate(AbstractDocument.DefaultDocumentEvent changes,AttributeSet attributes) {
        super.insertUpdate(changes,attributes);
    }

    protected void removeUpdate(AbstractDocument.DefaultDocumentEvent changes) {}
}
