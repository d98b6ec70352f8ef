package norterex;

import java.util.List;

/**
 * The two sides DiffAligner pairs up: for each side the lines in order, the chain their change
 * blocks are kept in and the builder that makes those blocks; the number of changes found is
 * handed back through setCount.
 */
public interface AlignmentInput {

	AlignmentBuilder leftBuilder();

	AlignmentBuilder rightBuilder();

	IndexedChain leftChain();

	IndexedChain rightChain();

	/**
	 * The lines (TextLine) of the left side, in order.
	 */
	List leftLines();

	List rightLines();

	void setCount(int count);
}
