/*
 * Supplies a single icon to callers through getIcon.
 */
package norterex;

import javax.swing.Icon;

public interface IconProvider {
	Icon getIcon();
}
