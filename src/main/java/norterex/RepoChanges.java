package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Commits by which a branch and its tracking branch differ: those only on the local branch, which
 * a push would send, and those only on the tracking branch, which a merge would bring in. Both
 * lists hold CommitInfo entries, newest first, and are copied on construction.
 */
final class RepoChanges {
  private final List pushable;
  private final List mergeable;

  RepoChanges(List pushable, List mergeable) {
    this.pushable = Collections.unmodifiableList(new ArrayList(pushable));
    this.mergeable = Collections.unmodifiableList(new ArrayList(mergeable));
  }

  public List getPushable() {
    return pushable;
  }

  public List getMergeable() {
    return mergeable;
  }

  public boolean isEmpty() {
    return pushable.isEmpty() && mergeable.isEmpty();
  }
}
