/*
 * Compares a range of lines from one list with a range from another, line by line. Each text is
 * first normalized with TokenUtil according to the whitespace and case options.
 */
package norterex;

final class RangeMatcher2 {
	private final LineList left;
	private final LineList right;

	private final EditState options;

	public RangeMatcher2(LineList pLeft, LineList pRight, EditState pOptions) {
		left = pLeft; right = pRight; options = pOptions;
	}

	public boolean rangesEqual(int pLeftFrom, int pLeftTo, int pRightFrom, int pRightTo) {
		int rangeLength = pLeftTo-pLeftFrom + 1;
		if( rangeLength != (pRightTo-pRightFrom + 1) ) {
			return false;
		}

		for( int i = 0; i < rangeLength; i++ ) {
			TextLine leftLine = (TextLine)left.get(pLeftFrom + i);
			TextLine rightLine = (TextLine)right.get(pRightFrom + i);
			// isModified is passed as the ignore-whitespace flag and isValid as the ignore-case
			// flag, matching the parameter order of normalizedEquals.
			if( !normalizedEquals(leftLine.getText(), rightLine.getText(), options.isModified(), options.isValid()) ) {
				return false;
			}
		}

		return true;
	}

	//---- Private methods --------------------------------------------------------------------------------------------

	private static boolean normalizedEquals(String pLeft, String pRight, boolean pIgnoreWhiteSpace, boolean pIgnoreCase) {
		String normalizedLeft = TokenUtil.tokenize(pLeft, pIgnoreWhiteSpace, pIgnoreCase);
		String normalizedRight = TokenUtil.tokenize(pRight, pIgnoreWhiteSpace, pIgnoreCase);
		return normalizedLeft.equals(normalizedRight);
	}
}
