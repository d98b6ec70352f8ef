/*
 * Shares one focus listener that selects all text of an editable text component as it loses focus,
 * when text selection is enabled globally. A permanent focus loss always reaches the selection
 * step. A temporary one does so only before Java 1.5, and only when the component gaining focus
 * sits in the window that owns the current component's window. A component registered as an
 * exemption for a text component stops the selection when it is the opposite party. The static
 * helpers check the same enabled flag and editability.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Utility class to select a text component's text on focus.
 */
public final class SelectAllOnFocus extends FocusAdapter {
    /**
     * Private key object for the exemption list stored as a client property, so no other property
     * can collide with it.
     */
    private static final Object clientPropertyKey=new Object();
    private static final FocusListener instance=new SelectAllOnFocus();

    /**
     * Starts false, so every selection call does nothing until setSelectAllEnabled(true).
     */
    private static boolean selectAllEnabled;

    public static void setSelectAllEnabled(boolean selectAllEnabled) {
        SelectAllOnFocus.selectAllEnabled=selectAllEnabled;
    }

    public static void selectAllIfUnselected(JTextComponent target) {
        Caret selection=target.getCaret();
        // keep an existing selection
        if (selection.getDot()!=selection.getMark()) {
            return;
        }

        // Delegates to selectAll, which still checks the global flag and editability.
        selectAll(target);
    }

    public static void selectAll(JTextComponent target) {
        if (!selectAllEnabled) {
            return;
        }

        if (target.isEditable()) {
            target.selectAll();
        }
    }

    public static FocusListener getInstance() {
        return instance;
    }

    /**
     * Null counts as empty text; setText is skipped when the text is unchanged, so the document is
     * not replaced needlessly.
     */
    public static void setTextAndSelect(String text,JTextComponent target) {
        if (text==null) {
            text="";
        }

        if (!target.getText().equals(text)) {
            target.setText(text);
        }

        selectAll(target);
    }

    /**
     * Adds an exemption that prevents selecting all when the given focus component
     * received the focus.
     */
    public static void addFocusExemption(JTextComponent target, JComponent exempt) {
        // The list is created on first use and stored on the component; Checks.check rejects
        // adding the same exempt component twice.
        Collection focusExemptions=(Collection)target.getClientProperty(SelectAllOnFocus.clientPropertyKey);
        if (focusExemptions==null) {
            focusExemptions=new LinkedList();
            target.putClientProperty(SelectAllOnFocus.clientPropertyKey,focusExemptions);
        }
        Checks.check(!focusExemptions.contains(exempt));
        focusExemptions.add(exempt);
    }

    private final TraceLogger log=ServiceLocator.find("q.text.selection");

    private SelectAllOnFocus() {}

    public void focusLost(FocusEvent item) {
        // Temporary losses, such as to a popup or another window, are filtered here; on Java 1.5
        // or later they are ignored outright.
        if (item.isTemporary()) {
            if (JavaVersion.isJava15OrLater()) {
                log.debug("ignored, Java 1.5");
                return;
            }

            Component opposite=item.getOppositeComponent();
            if (opposite==null) {
                log.debug("ignored, no opposite component");
                return;
            }

            if (opposite instanceof JRootPane) {
                log.debug("ignored, JRootPane");
                return;
            }

            Component current=item.getComponent();
            if (!(current instanceof JTextComponent)) {
                log.debug("ignored, no component:"+current);
                return;
            }

            Window currentWindow=SwingUtilities.getWindowAncestor(current);
            if (currentWindow==null) {
                log.debug("ignored, no window");
                return;
            }

            // The owner of the current window must be the opposite component's window; any other
            // arrangement ends here.
            Container currentRoot=currentWindow.getParent();
            if (currentRoot==null) {
                log.debug("ignored, no parent window");
                return;
            }

            Window oppositeWindow=SwingUtilities.getWindowAncestor(opposite);
            if (oppositeWindow==null) {
                log.debug("ignored, no opposite window");
                return;
            }
            if (currentRoot!=oppositeWindow) {
                log.debug("ignored, different windows");
                return;
            }
        }

        Component current=item.getComponent();
        if (!(current instanceof JTextComponent)) {
            return;
        }

        JTextComponent target=(JTextComponent)current;
        Component opposite=item.getOppositeComponent();
        // A null opposite skips the exemption check and goes straight to selecting.
        if (opposite!=null) {
            Collection focusExemptions=(Collection)target.getClientProperty(SelectAllOnFocus.clientPropertyKey);
            if (focusExemptions!=null && focusExemptions.contains(opposite)) {
                return;
            }
        }

        log.debug("selecting text");
        SelectAllOnFocus.selectAll(target);
    }
}
