/*
 * HTMLDocument on a given style sheet whose getFont ignores the attributes and always returns
 * UiFonts' system font.
 */
package norterex;

import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

class StyledHtmlDocument extends HTMLDocument {
    final HtmlPanel owner;

    StyledHtmlDocument(HtmlPanel owner, StyleSheet css) {
        super(css);
        this.owner = owner;
    }

    @Override
    public Font getFont(AttributeSet attr) {
        return UiFonts.getSystemFont();
    }
}
