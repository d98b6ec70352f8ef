/*
 * Decides whether a given Swing TreePath is accepted or not.
 */
package norterex;

import javax.swing.tree.TreePath;

public interface TreePathFilter {

    public boolean accept(TreePath path);

}
