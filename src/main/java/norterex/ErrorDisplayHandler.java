/*
 * Shows a form error to the user. It first brings the failing component forward, then shows the
 * message and help text in a dialog owned by the parent window.
 */
package norterex;

import java.awt.Component;

import javax.swing.JComponent;

public final class ErrorDisplayHandler implements ViewModel, EventHandler2 {

    private final ParentWindow parent;
    
    public ErrorDisplayHandler(ParentWindow context) {
        parent = Checks.notNull(context);
    }

    public void handle(FormException formexception) {

        Object component = formexception.getComponent();

        // Panels are activated rather than focused.
        if (component instanceof AbstractPanel) {

			((AbstractPanel) component).activate(true);

            showMessage(formexception.getMessage(), formexception.getHelpText());

		} else if (component instanceof JComponent) {
			
            JComponent jcomponent = (JComponent) component;
            
            UiUtils.bringToFront((Component) jcomponent);
            showMessage(formexception.getMessage(), formexception.getHelpText());
            // Focus is requested only after showMessage returns.
            jcomponent.requestFocusInWindow();

        } else {
            showMessage(formexception.getMessage(), formexception.getHelpText());
        }
    }

    public void showMessage(String s, String s1) {

    	// Without a message nothing is shown, even when help text exists.
    	if (s == null) {
            return;
        }
        
    	Dialogs.showDebugDialog(UiMessages.getFinish(), s, s1, parent);

    }
    
}
