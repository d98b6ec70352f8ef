/*
 * A column that renders a commit as its committer email; toText casts its argument to CommitInfo.
 */
package norterex;

public final class NameRenderer2 extends CompareOperation {

  public NameRenderer2() {
    super(CommitColumnNames.committerEmail());
  }

  protected String nameOf(CommitInfo commit) {
    return commit.getCommitterEmail();
  }

  @Override
  protected String toText(Object o) {
    return nameOf((CommitInfo) o);
  }

}
