/*
 * Repository operations, each of which may throw FeatureException. openRepository takes a key and
 * returns commit details. commit takes lists of files to commit, uncommit and index, plus flags, a
 * message and amended author details. merge takes two matchers.
 */
package norterex;

import java.util.EnumSet;
import java.util.List;

public interface RepositoryCommands {

  public CommitDetails openRepository(ObjectIdKey repositoryKey) throws FeatureException;
  /**
   * The List and EnumSet parameters are raw types, so their element types are not checked.
   */
  public void commit(List filesToCommit, List filesToUncommit, List filesForIndex,
                     EnumSet flags, String message, String amendedAuthor, String amendedEmail,
                     boolean amendOptional, Matcher owner) throws FeatureException;
  public void merge(Matcher owner, Matcher columnMapping) throws FeatureException;

}
