/*
 * Searches a Document2 line by line for a pattern, forward or backward from a document offset.
 * When case is ignored, both the text and the pattern are lowercased. A match is returned as an
 * absolute offset, which is the line's start offset plus the column in that line.
 */
package norterex;

final class TextSearch {
	
	/**
	 * Returns the document offset of the first occurrence of the
	 * pattern at or after the given position, or -1 if there is none.
	 */
	public static int indexOfText(Document2 document, String pattern,
			int position, boolean caseSensitive) {
		
		Index i = document.getRoot();
		int start = i.getLineIndexAt(position);
		
		if (start == -1) {
			// A position that falls on no line finds nothing.
			return -1;
		}
		
		// Column within the starting line. Only that line is bounded by it.
		int p = position - i.getLine(start).getStartOffset();
		int len = i.getLineCount();
		
		for (int element = start; element < len; element++) {
			int result = indexInRange(
					i.getLine(element), pattern, p, caseSensitive, false);
			
			if (result >= 0) {
				return result;
			}
			
			// Later lines are searched whole; -1 tells indexInRange to search without a bound.
			p = -1;
		}
		
		return -1;
	}
	
	public static int lastIndexOfText(Document2 document, String pattern,
			int position, boolean caseSensitive) {
		
		Index i = document.getRoot();
		int start = i.getLineIndexAt(position);
		
		if (start == -1) {
			return -1;
		}
		
		int p = position - i.getLine(start).getStartOffset();
		
		// Walks back to the first line. lastIndexOf with a bound finds matches starting at or
		// before the column.
		for (int element = start; element >= 0; element--) {
			int result = indexInRange(
					i.getLine(element), pattern, p, caseSensitive, true);
			
			if (result >= 0) {
				return result;
			}
			
			p = -1;
		}
		
		return -1;
	}
	
	private static int indexInRange(TextLine l, String pattern,
							 		int p, boolean caseSensitive,
									boolean last) {
		
		String data = normalizeCase(l.getText(), caseSensitive);
		String cmp = normalizeCase(pattern, caseSensitive);
	
		int index;
		
		if (p >= 0) {
			// Example: a line starting at offset 100 with text "abcabc", pattern "bc" and forward
			// column 2 gives indexOf = 4, so 104 is returned.
			index = last ? data.lastIndexOf(cmp, p) : data.indexOf(cmp, p);
		}
		else {
			index = last ? data.lastIndexOf(cmp) : data.indexOf(cmp);
		}
		
		if (index < 0) {
			return -1;
		}
			
		return l.getStartOffset() + index;
	}
	
	private static String normalizeCase(String s, boolean caseSensitive) {
		return caseSensitive ? s : s.toLowerCase();
	}
}
