/*
 * Builds an editor component from a bordered DocumentViewport with a FocusGroup around it. The
 * component is either the bare scroll pane or a form layout that adds a ScrollBarOverlay under it.
 * The constructor picks the layout, sizes the scroll pane and selects the group's default, after
 * which callers embed getComponent and watch the caret through installCaretListener.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;

public final class EditorPanel
    implements ComponentSource, Callback4, RepoHolder
{

    public EditorPanel(ColorScheme5 colorscheme5, boolean flag, StatusFlags statusflags)
    {
        editor = DocumentViewport.createBordered(colorscheme5, statusflags);
        controller = new FocusGroup(editor);
        // buildPanel reads editor, so editor has to be assigned before this line.
        component = flag ? buildPanel() : editor.getScrollPane();
        // When flag is false buildPanel never runs, so this is the only place the scroll pane gets
        // its 600x500 size.
        editor.getScrollPane().setPreferredSize(new Dimension(600, 500));
        controller.selectDefault();
    }

    public FocusGroup getToolbar()
    {
        return controller;
    }

    public SidePair createView(DocumentViewport documentviewport, Row2 row2)
    {
        return null;
    }

    public void invoke()
    {
        UiUtils.requestFocus(editor.getTextView());
    }

    public JComponent getComponent()
    {
        return component;
    }

    public DocumentViewport getEditor()
    {
        return editor;
    }

    public void installCaretListener(RangeListener caretpositioncallback)
    {
        Context3 context3 = editor.getTextView();
        context3.addCaretListener(new CaretPositionListener3(this, context3, caretpositioncallback));
        // Reports an empty range at offset 0 at once, so the callback has a value before the caret
        // first moves.
        caretpositioncallback.rangeChanged(0, 0);
    }

    private JComponent buildPanel()
    {
        ScrollBarOverlay widgetpanel = new ScrollBarOverlay(editor);
        FormLayout formlayout = new FormLayout();
        int i = formlayout.getRightGap();
        // Both children are added with the same i from getRightGap; the scroll pane takes the
        // bottom gap and the overlay the height gap.
        formlayout.add(editor.getScrollPane(), i, formlayout.getBottomGap());
        formlayout.add(widgetpanel, i, formlayout.getHeightGap());
        editor.getScrollPane().setPreferredSize(new Dimension(600, 500));
        return formlayout.getComponent();
    }

    private final DocumentViewport editor;
    private final FocusGroup controller;
    private final JComponent component;
}
