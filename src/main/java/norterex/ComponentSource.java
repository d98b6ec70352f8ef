/*
 * Supplies a Swing component to callers through a single getter.
 */
package norterex;

import javax.swing.JComponent;

interface ComponentSource {

  JComponent getComponent();

}
