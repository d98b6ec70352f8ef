/*
 * Base command runner whose command set is always empty; subclasses cannot override getCommands.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

public abstract class NoItemsProvider implements CommandRunner {
	public final Set getCommands() {
		return Collections.emptySet();
	}
}
