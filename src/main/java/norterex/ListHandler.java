/*
 * Contract pairing a test of whether a list is accepted with an operation on that list.
 */
package norterex;

import java.util.List;

public interface ListHandler {

    boolean canHandle(List list);

    void handle(List list);

}
