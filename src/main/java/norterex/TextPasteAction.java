/*
 * Text component action that is applicable only when the clipboard contents returned by UiUtils
 * exist and can be read as a plain string.
 */
package norterex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.text.JTextComponent;

final class TextPasteAction extends TextComponentAction {

    TextPasteAction(String source, JTextComponent textComponent, String s) {
        super(source, textComponent, s);
    }

    @Override
    protected boolean isApplicable(JTextComponent textComponent) {
        // Null contents make the action inapplicable. The text component argument is not
        // consulted.
        final Transferable clipboardContents = UiUtils.getClipboardContents(null);
        return clipboardContents != null && clipboardContents.isDataFlavorSupported(DataFlavor.stringFlavor);
    }
}
