/*
 * Mapper2 that turns a CommitGraphIcon into its commit's CommitInfo, and yields null when the icon
 * has no commit details.
 */
package norterex;

class ResultExtractor implements Mapper2 {
    final CommitSelectionPanel source;

    ResultExtractor(CommitSelectionPanel source) {
      this.source = source;
    }

    public CommitInfo extractResult(CommitGraphIcon icon) {
      CommitDetails details = icon.getCommit();
      return details != null ? details.getDetails() : null;
    }

    public Object map(Object obj) {
      return extractResult((CommitGraphIcon)obj);
    }
  }
