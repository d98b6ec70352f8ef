/*
 * Handles a list of file statuses, optionally with a map from directories to paths, using a
 * DiffComputer.
 */
package norterex;

import java.util.List;
import java.util.Map;

public interface ListOperationHandler {

	void handle(List fileStatuses, DiffComputer progress);

	void handleWithMap(List fileStatuses, Map dirToPathsMap, DiffComputer progress);

}
