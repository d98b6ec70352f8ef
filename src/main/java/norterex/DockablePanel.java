/*
 * Contract for a titled panel that a BasePagePanel attaches, initializes, activates and
 * deactivates.
 */
package norterex;

import javax.swing.JComponent;

public interface DockablePanel
{

   String getTitle();

   JComponent getComponent();

   void attach( BasePagePanel pane );

   JComponent getPanel();

   void initialize( BasePagePanel pane ) throws FormException;

   void activate( BasePagePanel pane );

   void deactivate( BasePagePanel pane );
}
