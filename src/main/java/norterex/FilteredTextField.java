/*
 * Base for labelled text fields whose value is read through a filter that trims configured
 * separator characters. Subclasses supply the text component and the context-menu entries.
 * readText feeds readFilteredText, and getTextOrNull and getTextOrEmpty turn its result into null
 * or an empty string. Document and focus listeners can be hooked to the component, and a modified
 * flag records edits until a caller clears it.
 */
package norterex;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public abstract class FilteredTextField extends ComboBase
    implements PopupMenuProvider
{

    protected abstract void fillContextMenu(MenuBuilder2 menubuilder2);

    public abstract JTextComponent getTextComponent();

    protected FilteredTextField(String s)
    {
        super(s);
        trimming = true;
        allowEmpty = true;
        // Space and tab are the default separators handed to StringUtils.trimChars, with trimming
        // and empty results both enabled.
        setSeparators(" \t");
    }

    public String getTextOrNull()
    {
        String s = readFilteredText();
        if(s == null)
            return null;
        // Empty filtered text is treated the same as absent text, so callers only need a null
        // check.
        if(s.length() == 0)
            return null;
        else
            return s;
    }

    public final String getTextOrEmpty()
    {
        String s = readFilteredText();
        // A null result from readText becomes an empty string, so this method never returns null.
        if(s != null)
            return s;
        else
            return "";
    }

    public final JPopupMenu createPopupMenu()
    {
        MenuBuilder2 menubuilder2 = new MenuBuilder2("context", false);
        fillContextMenu(menubuilder2);
        // Returns null instead of an empty popup when the subclass added no entries.
        if(menubuilder2.isEmpty())
            return null;
        else
            return menubuilder2.getMenu().getPopupMenu();
    }

    public void activate(boolean flag)
    {
        // The text component is prepared before the base class activates the field.
        TextFieldUtils.prepare(getTextComponent());
        super.activate(flag);
    }

    public boolean isEditable()
    {
        return true;
    }

    protected void onEnabledChanged()
    {
        // The label and the text component follow the field's enabled state together.
        boolean flag = isEnabled();
        getLabel().setEnabled(flag);
        getTextComponent().setEnabled(flag);
    }

    public final void setText(String s)
    {
        TextFieldUtils.setText(s, getTextComponent());
    }

    public void setSeparators(String s)
    {
        // An empty string is stored as null, and null is what trimChars then receives as the
        // separator set.
        separators = StringUtils.emptyToNull(s);
    }

    public void installDocumentListener()
    {
        getTextComponent().getDocument().addDocumentListener(new DocumentChangeListener(this));
    }

    public void installFocusListener()
    {
        getTextComponent().addFocusListener(new FocusTracker(this));
    }

    /**
     * Whether the text was edited since the flag was last cleared; edits seen by the document
     * listener set it.
     */
    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean flag)
    {
        modified = flag;
    }

    public void select2(int i, int j)
    {
        getTextComponent().select(i, j);
    }

    protected String readText()
    {
        return getTextComponent().getText();
    }

    private String readFilteredText()
    {
        // readText may be overridden; a null result skips trimming and passes straight through to
        // the two public readers.
        String s = readText();
        if(s == null)
            return null;
        else
            return StringUtils.trimChars(s, separators, trimming, allowEmpty);
    }

    private String separators;
    private boolean trimming;
    private boolean allowEmpty;
    private boolean modified;
}
