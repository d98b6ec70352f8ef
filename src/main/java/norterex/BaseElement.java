/*
 * Node of a balanced tree that keeps each element's line index and character offset relative to
 * its parent, so adding up the ancestors' values gives absolute positions. recompute works out
 * these relative values lazily from the neighbouring subtrees. They stay cached until the tree
 * reports a height change. Range visits walk the tree in order using the same relative values.
 */
package norterex;

abstract class BaseElement
  extends AvlNode
{
  /**
   * Line index relative to the parent; Integer.MIN_VALUE marks it as not yet computed, and
   * cachedSpan below uses -1 the same way for the start offset relative to the parent's start.
   */
  private int cachedOffset = Integer.MIN_VALUE;
  private int cachedSpan   = -1;

  private byte flags;

  public abstract int getLength();

  public abstract Prioritized getBlock();

  protected BaseElement ()
  {
    super();
  }

  @Override
  protected final void onHeightChanged ()
  {
    // Clearing both caches makes the next read recompute them from the current tree shape.
    cachedOffset = Integer.MIN_VALUE;
    cachedSpan   = -1;
  }

  public void setFlag( boolean flag)
  {
    this.flags = flag ?  (byte)1 :  (byte)0;
  }

  public final int getLineIndex()
  {
    BaseElement parent = (BaseElement)getParent();

    return parent != null
      ? parent.getLineIndex() + getCachedOffset()
      : getCachedOffset();
  }

  public final int getOffset()
  {
    BaseElement parent = (BaseElement)getParent();

    return parent != null
      ? parent.getOffset() + getCachedSpan()
      : getCachedSpan();
  }

  public final boolean isAttached()
  {
    return flags != 0;
  }

  public final void visitRange(
     SelectionListener6 visitor,
    int                                  fromOffset,
    int                                  toOffset)
  {
    visitRangeFrom(visitor, fromOffset, toOffset, 0);
  }

  private int getCachedOffset()
  {
    if (cachedOffset != Integer.MIN_VALUE)
    {
      return cachedOffset;
    }

    recompute();
    return cachedOffset;
  }

  private int getCachedSpan()
  {
    if (cachedSpan != -1)
    {
      return cachedSpan;
    }

    recompute();
    return cachedSpan;
  }

  // Recomputes the cached relative offset and span from the neighbouring tree nodes.
  private void recompute()
  {
    BaseElement token   = (BaseElement)getParent();
    BaseElement current = this;

    if (token == null)
    {
      current = (BaseElement)current.getLeft();

      if (current == null)
      {
        cachedOffset = 0;
        cachedSpan   = 0;
      }
      else
      {
        // The root's absolute index is the number of nodes before it. Each node down the left
        // spine holds a negative offset relative to its parent, so negating and summing them gives
        // that count, and the same holds for lengths.
        int offset = -current.getCachedOffset();
        int span   = -current.getCachedSpan();
        current    = (BaseElement)current.getLeft();

        while (current != null)
        {
          offset += -current.getCachedOffset();
          span   += -current.getCachedSpan();
          current = (BaseElement)current.getLeft();
        }

        cachedOffset = offset;
        cachedSpan   = span;
      }
    }
    else if (token.getLeft() == current)
    {
      // For a left child, the right spine's relative offsets add up to the size of its right
      // subtree. For each right-spine node, span plus own length minus the parent's length adds
      // that node's left subtree and the node itself, which gives the total length of the right
      // subtree.
      int count        = 0;
      int spanAccumulator = current.getLength();
      current          = (BaseElement)current.getRight();

      while (current != null)
      {
        token = (BaseElement)current.getParent();

        count    += current.getCachedOffset();
        spanAccumulator += current.getCachedSpan()
                    + current.getLength()
                    - token.getLength();

        current          = (BaseElement)current.getRight();
      }

      // Example: own length 3 and a right subtree of one node of length 4 give count 1 and an
      // accumulated span of 7, so cachedOffset is -2 and cachedSpan is -7.
      cachedOffset = -count - 1;
      cachedSpan   = -spanAccumulator;
    }
    else
    {
      Checks.check(token.getRight() == current);
      int offset = 0;
      int span   = 0;

      current = (BaseElement)current.getLeft();

      while (current != null)
      {
        offset += current.getCachedOffset();
        span   += current.getCachedSpan();
        current    = (BaseElement)current.getLeft();
      }

      // Example: parent length 5 and a left subtree of one node of length 3 with a right child of
      // length 4 give left-spine sums of -2 and -7, so cachedOffset is 3 and cachedSpan is 12.
      cachedOffset = -offset + 1;
      cachedSpan   = -span + token.getLength();
    }
  }

  private final void visitRangeFrom( SelectionListener6 visitor,
                                 int                                  fromOffset,
                                 int                                  toOffset,
                                 int                                  parentHeight)
  {
    // Because the sum starts from 0, the indexes are absolute only when the visit begins at the
    // root.
    int currentHeight = parentHeight + getCachedOffset();

    // Left subtrees hold only smaller indexes and right subtrees only larger ones, so each side is
    // skipped when it cannot reach the range; both bounds are inclusive.
    if (currentHeight > fromOffset
      && getLeft() != null)
    {
      ((BaseElement)getLeft()).visitRangeFrom(visitor,
        fromOffset,
        toOffset,
        currentHeight);
    }

    if (currentHeight >= fromOffset
      && currentHeight <= toOffset)
    {
      visitor.onSelection(this);
    }

    if (currentHeight   < toOffset
      && getRight() != null)
    {
      ((BaseElement)getRight()).visitRangeFrom(visitor,
        fromOffset,
        toOffset,
        currentHeight);
    }
  }

  @Override
  protected final String label()
  {
    return getOffset()
         + "/"
         + getCachedSpan()
         + "("
         + getLength()
         + ")";
  }
}
