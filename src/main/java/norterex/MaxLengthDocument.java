/*
 * Plain text document that caps its length at maxLength. Inserted text is truncated to fit, and
 * the toolkit beeps when the document is already full. Null strings are ignored.
 */
package norterex;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

@SuppressWarnings("serial")
public class MaxLengthDocument extends PlainDocument {

    private final int maxLength;

    public MaxLengthDocument( int maxLength ) {
        this.maxLength = maxLength;
    }

    public void insertString( int offset, String str, AttributeSet a ) throws BadLocationException {
        if ( str == null )
            return ;  // NOPMD

        if ( getLength() >= maxLength ) {
            Toolkit.getDefaultToolkit().beep();
            return ;  // NOPMD
        }

        // For example, with maxLength 10 and current length 8, inserting "hello" keeps only "he",
        // since clamp(0, 2, 5) is 2. No beep sounds in this truncation case.
        super.insertString( offset, str.substring( 0, MathUtil2.clamp( 0, maxLength-getLength(), str.length() ) ), a );
    }
}
