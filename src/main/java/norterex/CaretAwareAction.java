/*
 * Base for command actions that follow the caret in the selected text view of a focus group. The
 * constructor registers the action on every view present at that moment and as observer of the
 * group, then starts disabled. Caret moves and both refresh callbacks funnel into refreshState,
 * which passes the selected panel's text view and caret token to onCaretChanged; perform passes
 * the same pair to onActivated. Neither hook is called when no panel is selected or no token sits
 * at the caret.
 */
package norterex;

import java.util.Iterator;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public abstract class CaretAwareAction extends CommandAction
        implements
            CaretListener,
            Refreshable,
            Refreshable3 {

    private final FocusGroup tabs;

    protected abstract void onCaretChanged(Context3 textView,
            TextLine token);

    protected abstract void onActivated(Context3 textView,
            TextLine token);

    protected CaretAwareAction(FocusGroup tabs) {
        Checks.notNull(tabs);

        this.tabs = tabs;

        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            // Every member of the group is cast to DocumentViewport; any other type makes this
            // cast throw.
            DocumentViewport panel = (DocumentViewport) it.next();
            Context3 textView = panel.getTextView();
            textView.addCaretListener(this);
            textView.addListener(this);
        }

        tabs.addObserver(this);
        setEnabled(false);
    }

    // CaretListener interface
    @Override
    public final void caretUpdate(CaretEvent e) {
        refreshState();
    }

    // Refreshable interface
    @Override
    public final void refresh() {
        refreshState();
    }

    // Refreshable3 interface
    @Override
    public final void refresh2() {
        refreshState();
    }

    // CommandAction interface
    @Override
    public final void perform() {
        DocumentViewport panel = (DocumentViewport) this.tabs
                .getSelection();
        if (panel == null) {
            return;
        }

        TextLine token = panel.getTokenAtCaret();
        if (token == null) {
            return;
        }

        onActivated(panel.getTextView(), token);
    }

    private void refreshState() {
        DocumentViewport panel = (DocumentViewport) this.tabs
                .getSelection();
        if (panel == null) {
            return;
        }

        TextLine token = panel.getTokenAtCaret();
        if (token == null) {
            return;
        }

        onCaretChanged(panel.getTextView(), token);
    }

}
