package norterex;

import java.util.Collections;
import java.util.List;

/**
 * A no-op content source whose matcher never matches and whose fetch always returns an empty list;
 * it serves as its own session.
 */
public final class EmptyResultProvider
  implements ContentMatcher, RepositoryAccess {

  public boolean matches(String text, String revision, Checkable2 path) {
    return false;
  }

  public ContentMatcher getSession() {
    return this;
  }

  public List fetch(String revision1, String revision2, Checkable2 flags) {
    // The list from Collections.emptyList is immutable.
    return Collections.emptyList();
  }
}
