package norterex;

import javax.swing.text.JTextComponent;

/**
 * Replaces the selection of the current text component with a fixed text.
 */
public class InsertTextAction
    extends CommandAction
{
    //~ Instance variables ---------------------------------------------------------------------

    private final String text;
    private final int selectionStart;
    private final int selectionEnd;

    //~ Constructors ---------------------------------------------------------------------------

    /**
     * Creates a new InsertTextAction object. Cursor is at end of inserted text.
     */
    public InsertTextAction(String name, String text)
    {
        // Both bounds equal the text length, so nothing is selected and the caret ends after the
        // text.
        this(name, text, text.length(), text.length());
    }

    /**
     * Creates a new InsertTextAction object. After inserting, the range from
     * <code>offset</code> to <code>length</code> within the text is selected.
     */
    public InsertTextAction(String name, String text, int offset, int length)
    {
        Checks.notNull(name);
        Checks.notNull(text);
        // Offset must lie between 0 and the text length, and length must lie between offset and
        // the text length.
        Checks.check(MathUtil2.inRange(0, offset, text.length()));
        Checks.check(MathUtil2.inRange(offset, length, text.length()));

        setName(name);
        setDescription("");

        this.text = text;
        this.selectionStart = offset;
        // Length is stored as the end of the selection within the text, not as a count of chars.
        this.selectionEnd = length;
    }

    //~ Methods --------------------------------------------------------------------------------

    /**
     * Replaces the current selection with the text and selects the configured range.
     */
    @Override
    public void perform()
    {
        JTextComponent textArea = MenuPanel.getCurrent().getTextComponent();

        int offset = textArea.getSelectionStart();
        textArea.replaceSelection(text);
        // The range is shifted by the old selection start. Example: inserting at 10 with range 2
        // to 5 selects 12 to 15.
        textArea.select(offset + this.selectionStart, offset + this.selectionEnd);

        UiUtils.focusLater(textArea);
    }
}
