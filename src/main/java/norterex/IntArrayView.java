/*
 * An IndexFilter whose int values come from the sequence's second-token array.
 */
package norterex;

public class IntArrayView extends IndexFilter {

	public IntArrayView(AbstractSequence sequence) {
		super(sequence);
	}
	
	@Override
	protected int[] getValues(AbstractSequence sequence) {
        return sequence.getSecondTokens();
	}
	
}
