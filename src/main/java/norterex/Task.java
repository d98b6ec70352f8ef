/*
 * An operation that has a root config and applies a document to writable content.
 */
package norterex;

import java.io.IOException;

public interface Task {
	Config getRoot();
	void apply(Document2 left, WritableContent right) throws IOException;
}
