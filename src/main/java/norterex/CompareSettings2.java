package norterex;

public interface CompareSettings2 {
  /**
   * Receives both the old and the new model along with the change type.
   */
  void notifyChange(RepositoryContext6 oldModel, RepositoryContext6 model, String changeType);

  /**
   * The listener that reads and writes the text of one compared side in the repository's encoding.
   */
  Listener2 getRepositoryInfo();
}
