package norterex;

/**
 * Makes the change blocks of one side of a comparison: each block is a ChainNode appended to the
 * given chain, whose value tells what kind of block it is on this side.
 */
public final class AlignmentBuilder {
	private final TextValue unchanged;
	private final TextValue empty;
	private final TextValue tail;
	private final TextValue added;
	private final TextValue removed;

	/**
	 * unchanged: lines equal on both sides; empty: no lines on this side, some on the other; tail:
	 * lines on this side, none on the other; added and removed: lines on both sides, paired line by
	 * line (added) or not (removed).
	 */
	public AlignmentBuilder(TextValue unchanged, TextValue empty, TextValue tail, TextValue added, TextValue removed) {
		this.unchanged = Checks.notNull(unchanged);
		this.empty = Checks.notNull(empty);
		this.tail = Checks.notNull(tail);
		this.added = Checks.notNull(added);
		this.removed = Checks.notNull(removed);
	}

	public ChainNode begin(IndexedChain chain) {
		return new ChainNode(chain, unchanged);
	}

	public ChainNode createEmptyPiece(IndexedChain chain) {
		return new ChainNode(chain, empty);
	}

	public ChainNode createTailPiece(IndexedChain chain) {
		return new ChainNode(chain, tail);
	}

	public ChainNode createAdded(IndexedChain chain) {
		return new ChainNode(chain, added);
	}

	public ChainNode createRemoved(IndexedChain chain) {
		return new ChainNode(chain, removed);
	}
}
