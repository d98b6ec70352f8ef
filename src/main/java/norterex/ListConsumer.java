/*
 * Receives a comparison result split into added, removed, modified and unmodified file lists,
 * optionally with two file maps, plus the DiffComputation.
 */
package norterex;

import java.util.List;
import java.util.Map;

public interface ListConsumer {

  void handleChanges(List addedFiles, List removedFiles, List modifiedFiles, List unmodifiedFiles,
      DiffComputation diffComputation);

  void handleChangesWithMaps(List addedFiles, List removedFiles, List modifiedFiles, List unmodifiedFiles,
      Map fileMap1, Map fileMap2, DiffComputation diffComputation);

}
