/*
 * Callback that is handed one AWT Component at a time.
 */
package norterex;

import java.awt.Component;

public interface ComponentVisitor {
  void visit(Component c);
}
