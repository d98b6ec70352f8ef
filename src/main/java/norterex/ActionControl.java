/*
 * Lets callers attach an action listener to a control and set its label.
 */
package norterex;

import java.awt.event.ActionListener;

public interface ActionControl {

  public void addActionListener(ActionListener actionListener);

  public void setLabel(String label);

}
