package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A target path together with the depth below it that an operation covers, for example "/src"
 * with INFINITY for the whole tree under "/src". Equal target and depth make equal relations.
 */
public final class RefRelation {

  private final UnixPath target;
  private final Depth mode;

  public RefRelation(UnixPath target, Depth mode) {
    this.target = target;
    this.mode = mode;
  }

  public UnixPath getTarget() {
    return target;
  }

  public Depth getMode() {
    return mode;
  }

  /**
   * Whether path lies in the scope of target and depth: the target itself, its direct children for
   * FILES and IMMEDIATES, and every descendant for INFINITY. With includeAncestors, the ancestors
   * of the target match as well, since a change below them concerns them too.
   */
  public static boolean matches(UnixPath target, Depth depth, UnixPath path, boolean includeAncestors) {
    if (target.equals(path)) {
      return true;
    }
    if (includeAncestors && path.startsWithPath(target)) {
      return true;
    }
    if (depth == Depth.INFINITY) {
      return target.startsWithPath(path);
    }
    if (Depth.isAtLeast(depth, Depth.FILES)) {
      return target.equals(path.getParentPath());
    }
    return false;
  }

  /**
   * The targets of the relations, in the collection's order.
   */
  public static List targetsOf(Collection relations) {
    List targets = new ArrayList(relations.size());
    for (Iterator i = relations.iterator(); i.hasNext();) {
      targets.add(((RefRelation)i.next()).getTarget());
    }
    return targets;
  }

  /**
   * Drops every relation that another one already covers, keeping the order of the rest. Of equal
   * relations the first is kept.
   */
  public static List simplify(Collection relations) {
    List result = new ArrayList();
    for (Iterator i = relations.iterator(); i.hasNext();) {
      RefRelation relation = (RefRelation)i.next();
      boolean covered = false;
      for (Iterator j = result.iterator(); j.hasNext();) {
        RefRelation kept = (RefRelation)j.next();
        if (kept.covers(relation)) {
          covered = true;
          break;
        }
        if (relation.covers(kept)) {
          j.remove();
        }
      }
      if (!covered) {
        result.add(relation);
      }
    }
    return result;
  }

  /**
   * Whether everything the other relation covers lies in this one's scope. FILES is not taken to
   * cover a child, because the child may be a directory.
   */
  private boolean covers(RefRelation other) {
    if (target.equals(other.target)) {
      return Depth.isAtLeast(mode, other.mode);
    }
    if (mode == Depth.INFINITY) {
      return target.startsWithPath(other.target);
    }
    return mode == Depth.IMMEDIATES && other.mode == Depth.EMPTY
      && target.equals(other.target.getParentPath());
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof RefRelation)) {
      return false;
    }
    RefRelation other = (RefRelation)obj;
    return target.equals(other.target) && mode == other.mode;
  }

  public int hashCode() {
    return target.hashCode() * 31 + mode.hashCode();
  }

  public String toString() {
    return target + " (" + mode + ")";
  }
}
