/*
 * Declares one hook that takes a command action with its AWT event and returns a boolean.
 */
package norterex;

import java.awt.event.ActionEvent;

public interface ActionFilter {

	boolean handle(CommandAction action, ActionEvent e);

}
