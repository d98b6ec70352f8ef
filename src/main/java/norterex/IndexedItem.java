package norterex;

/**
 * {@link TextLine} with a settable index.
 *
 */
public abstract class IndexedItem extends TextLine implements Labeled, Labelled {
	/** The index. */
	private int index = -1;

	/**
	 * Constructs an indexed item.
	 *
	 * @param parent the parent that contains this item
	 * @param text the text of this item
	 * @param priority the priority of this item
	 */
	protected IndexedItem(Index parent, String text, Prioritized priority) {
		// The index stays -1 until setIndex is called, which marks an item not yet indexed.
		super(parent, text, priority);
	}

	/**
	 * Sets the index.
	 *
	 * @param index the index to set
	 */
	public final void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The label is always the item's text.
	 */
	public final String getLabel() {
		return getText();
	}

	/**
	 * @return the index
	 */
	public final int getIndex() { return index; }
}
