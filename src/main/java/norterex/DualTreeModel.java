package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The two sides of a comparison: a document, a view and a chain of change blocks for each side,
 * whether each side is enabled and editable, and the number of changes found between them.
 */
public final class DualTreeModel implements RepositoryContext2, AlignmentInput {

	private final Branch2 leftView;
	private final Branch2 rightView;
	private final boolean leftEnabled;
	private final boolean rightEnabled;
	private final boolean leftEditable;
	private final boolean rightEditable;
	private final Document2 leftSide;
	private final Document2 rightSide;
	/**
	 * Both chains are owned by this model, so a ChainNode finds its pair and its side through
	 * getRepository, getLeftView and getRightView.
	 */
	private final IndexedChain leftChain;
	private final IndexedChain rightChain;
	private final AlignmentBuilder leftBuilder;
	private final AlignmentBuilder rightBuilder;
	private final List selectionHandlers = new ArrayList();
	private final LineTable lineTable = new LineTable();
	private int count;

	/**
	 * A side that is not editable gets a plain store that refuses edits. Lines of both documents
	 * are TypedNodeWrapper, which the diff reads their positions from.
	 */
	public DualTreeModel(Branch2 leftView, Branch2 rightView, boolean leftEnabled, boolean rightEnabled,
			boolean leftEditable, boolean rightEditable, CharRows leftRows, CharRows rightRows) {
		this.leftView = Checks.notNull(leftView);
		this.rightView = Checks.notNull(rightView);
		this.leftEnabled = leftEnabled;
		this.rightEnabled = rightEnabled;
		this.leftEditable = leftEditable;
		this.rightEditable = rightEditable;
		leftSide = createSide(leftView, leftEditable, leftRows);
		rightSide = createSide(rightView, rightEditable, rightRows);
		leftChain = new IndexedChain(this);
		rightChain = new IndexedChain(this);
		leftBuilder = leftView.createBuilder();
		rightBuilder = rightView.createBuilder();
	}

	public AlignmentBuilder leftBuilder() {
		return leftBuilder;
	}

	public AlignmentBuilder rightBuilder() {
		return rightBuilder;
	}

	/**
	 * The side's view is the content of its document: it colors the lines by their blocks.
	 */
	private Document2 createSide(Branch2 view, boolean editable, CharRows rows) {
		PositionSource store = editable ? PieceTableEditor.of(new CommitResolver()) : Plain.create();
		return new Document2(view, store, rows, lineTable);
	}

	/**
	 * The numbering of line texts both sides share.
	 */
	public LineTable getListeners() {
		return lineTable;
	}

	public Document2 getLeftSide() {
		return leftSide;
	}

	public Document2 getRightSide() {
		return rightSide;
	}

	public Branch2 getLeftView() {
		return leftView;
	}

	public Branch2 getRightView() {
		return rightView;
	}

	/**
	 * The left chain is the model's own one; ChainNode tells the sides apart by it.
	 */
	public IndexedChain getRepository() {
		return leftChain;
	}

	public IndexedChain leftChain() {
		return leftChain;
	}

	public IndexedChain rightChain() {
		return rightChain;
	}

	/**
	 * The lines of the left document as they stand now, in order.
	 */
	public List leftLines() {
		return leftSide.getRoot().getLines();
	}

	public List rightLines() {
		return rightSide.getRoot().getLines();
	}

	/**
	 * Fills both documents with the loaded lines, one document line per text line. Until the sides
	 * are aligned, the lines of each side are in one unchanged block, linked to the other side's.
	 */
	public void setContents(List leftContents, List rightContents) {
		ChainNode leftBlock = leftBuilder.begin(leftChain);
		ChainNode rightBlock = rightBuilder.begin(rightChain);
		leftBlock.setLinked(rightBlock);
		fill(leftSide, leftContents, leftBlock);
		fill(rightSide, rightContents, rightBlock);
	}

	private static void fill(Document2 side, List lines, ChainNode block) {
		for (Iterator it = lines.iterator(); it.hasNext();) {
			String s = (String) it.next();
			side.insert(s.endsWith("\n") ? s.substring(0, s.length() - 1) : s, block);
		}
	}

	public boolean isLeftEnabled() {
		return leftEnabled;
	}

	public boolean isRightEnabled() {
		return rightEnabled;
	}

	public boolean isLeftEditable() {
		return leftEditable;
	}

	public boolean isRightEditable() {
		return rightEditable;
	}

	/**
	 * The handler is told the number of changes each time the sides are aligned anew.
	 */
	public void addSelectionHandler(ActionControl2 handler) {
		EdtUtil.assertEdt();
		selectionHandlers.add(Checks.notNull(handler));
	}

	public int getCount() {
		return count;
	}

	/**
	 * Called on the EDT once the sides are aligned, with the number of changes between them.
	 */
	public void setCount(int count) {
		EdtUtil.assertEdt();
		this.count = count;
		for (Iterator it = new ArrayList(selectionHandlers).iterator(); it.hasNext();) {
			((ActionControl2) it.next()).onIndexSelected(count);
		}
	}

	/**
	 * Makes the lines of both compared documents and numbers their texts: lines of equal text
	 * (whitespace and case aside) get the same number on either side, so the diff compares numbers
	 * instead of strings.
	 */
	static final class LineTable implements TaskFactory {
		private final Map numbers = new HashMap();

		public synchronized TextLine create(Index index, String text, Prioritized priority) {
			// Texts are numbered with whitespace and case ignored; the block builder tells lines
			// apart again by the ignore settings of the comparison.
			String key = TextComparisonData.normalize(text, true, true);
			Integer number = (Integer) numbers.get(key);
			if (number == null) {
				number = Integer.valueOf(numbers.size());
				numbers.put(key, number);
			}
			return new TypedNodeWrapper(index, text, priority, number.intValue());
		}

		/**
		 * The count of distinct texts numbered so far: every line number is below it.
		 */
		public synchronized int getAlgorithm() {
			return numbers.size();
		}
	}
}
