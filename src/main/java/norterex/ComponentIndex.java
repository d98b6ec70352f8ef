/*
 * Maps an AWT component to an int index.
 */
package norterex;

import java.awt.Component;

interface ComponentIndex {

	int getIndex(Component component);

}
