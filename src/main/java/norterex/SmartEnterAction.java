package norterex;

import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * ENTER pressed, insert a line break followed by the leading
 * indentation of the current line.
 *
 * @see javax.swing.text.DefaultEditorKit
 */
final class SmartEnterAction extends TextComponentAction2
{
    //~ Static variables/initializers ----------------------------------------------------------

    /**
     * Default action instance.
     */
    private static final SmartEnterAction INSTANCE = new SmartEnterAction();

    //~ Methods --------------------------------------------------------------------------------

    /**
     * Installs this action as the insert-break action.
     */
    public static void install(ActionMap map)
    {
        // Replaces the default Enter handling for every component that uses this map.
        map.put(DefaultEditorKit.insertBreakAction, INSTANCE);
    }

    /**
     * Creates a new SmartEnterAction object.
     */
    private SmartEnterAction()
    {
        super("smart-enter");
    }

    /**
     * Inserts the line break, with indentation if the status asks for it.
     */
    @Override
    protected boolean applyTo(JTextComponent component, StatusFlags model)
    {
        // Read-only or disabled components are left unchanged, and false is returned.
        if (!component.isEditable() || !component.isEnabled()) {
            return false;
        }

        try {
            // plain line break
            if (!model.isSelected()) {
                // Without the selected status flag, only a bare newline is inserted and any
                // selection is replaced.
                component.replaceSelection("\n");

                return true;
            }

            // The indentation is computed before the selection is widened, so it is based on the
            // original selection start.
            String indentation = buildIndentedBreak(component, model);

            if (TextComponentUtil.hasNoSelection(component)) {
                // Without a selection, the whitespace around the caret is selected so that it
                // gets replaced.
                selectLeadingWhitespace(component, model);
            }

            component.replaceSelection(indentation);

            return true;
        } catch (BadLocationException e) {
            return false;
        }
    }

    /**
     * Selects the whitespace around the caret within its line, so that it gets replaced.
     */
    private void selectLeadingWhitespace(JTextComponent component, StatusFlags status)
        throws BadLocationException
    {
        // eat whitespace
        if ((status != null) && status.isReadOnly()) {
            // Scans from the line start toward the line end: non-indent chars before the caret
            // move start just past them, and indent chars after the caret extend end.
            int caret = component.getCaretPosition();
            int lineStart = TextComponentUtil.findLineEdge(caret, -1, component);
            int lineEnd = TextComponentUtil.findLineEdge(caret, 1, component);

            int start = lineStart;
            int end = caret;

            // whitespace before and after selection
            DocumentCharReader2 reader = DocumentCharReader2.createAt(component.getDocument(), lineStart);

            while (reader.hasNext()) {
                int pointer = reader.getPosition();

                // line end reached
                if (pointer >= lineEnd) {
                    break;
                }

                char c = reader.nextChar();

                // whitespace before selection, eat it
                if (pointer < caret) {
                    if (!isIndentChar(c)) {
                        // Start ends up just after the last non-indent char before the caret, so
                        // only the whitespace next to the caret is replaced.
                        start = pointer + 1;
                    }
                }
                // else whitespace after selection, eat it
                else if (isIndentChar(c)) {
                    end = pointer + 1;
                } else {
                    // The first non-indent char after the caret ends the scan.
                    break;
                }
            }

            // eat leading and trailing whitespace
            component.select(start, end);
        }
    }

    /**
     * Creates the line break followed by the indentation of the current line.
     */
    private String buildIndentedBreak(JTextComponent component, StatusFlags status)
        throws BadLocationException
    {
        int offset = component.getSelectionStart();
        int start = TextComponentUtil.findLineEdge(offset, -1, component);

        // skip back over lines that start at the offset
        if (status.isExpanded()) {
            // While the offset sits exactly at a line start, step back so indentation is taken
            // from an earlier line; this stops at offset 0.
            while ((start > 0) && (start == offset)) {
                offset--;

                start = TextComponentUtil.findLineEdge(offset, -1, component);
            }
        }

        // create string buffer with the number of necessary characters
        StringBuilder buffer = new StringBuilder(offset - start);

        // line break followed by the indentation
        buffer.append("\n");

        DocumentCharReader2 reader = DocumentCharReader2.createAt(component.getDocument(), start);

        // Only whitespace before the offset is copied, up to the first non-indent char.
        while (reader.hasNext() && (reader.getPosition() < offset)) {
            // whitespace at start of line
            char c = reader.nextChar();
            
            if (isIndentChar(c)) {
	            buffer.append(c);
            } else {
                break;
            }
        }

        return buffer.toString();
    }
    
    private boolean isIndentChar(final char value) {
    	// Only tabs and spaces count as indentation.
    	return (value == '\t') || (value == ' ');
    }
}
