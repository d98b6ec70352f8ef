package norterex;

/**
 * Object statistics of a repository as "git count-objects -v" reports them.
 */
public final class ResolvedItem {
  private final int count;
  private final int size;
  private final int inPack;
  private final int sizePack;
  private final int packs;
  private final int prunePackable;
  private final int garbage;

  public ResolvedItem(int count, int size, int inPack, int sizePack, int packs, int prunePackable, int garbage) {
    this.count = count;
    this.size = size;
    this.inPack = inPack;
    this.sizePack = sizePack;
    this.packs = packs;
    this.prunePackable = prunePackable;
    this.garbage = garbage;
  }

  /**
   * The number of loose objects.
   */
  public int getCount() {
    return count;
  }
}
