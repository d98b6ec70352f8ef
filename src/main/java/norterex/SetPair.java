package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 *  A pair of sets.
 *
 */
public class SetPair extends ProgramException {
  private final Set copied;
  private final Set original;

  /**
   *  Creates a new instance.
   *
   *  @param  copied      The copied set.
   *  @param  original    The original set.
   */
  public SetPair(Set copied, Set original) {
    this.original = original;
    // Only the copied set is taken as a new HashSet; the original set is kept by reference, so
    // later changes to it show through getOriginal.
    this.copied = new HashSet(copied);
  }

  /**
   *  Gets the copied set. The returned set can not be modified.
   */
  public Set getCopied() {
    return Collections.unmodifiableSet(copied);
  }

  /**
   *  Gets the original set. The returned set can not be modified.
   */
  public Set getOriginal() {
    return Collections.unmodifiableSet(original);
  }
}
