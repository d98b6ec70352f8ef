/*
 * A leaf Swing text Element for one line. Its characters live in a buffer slice allocated from the
 * parent index's root line, and it carries a replaceable Prioritized block tag. The stored text
 * always gets one newline appended, so lengths and end offsets include it. Start offsets come from
 * BaseElement's attachment state.
 */
package norterex;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

public class TextLine extends BaseElement implements Element {

	private static final AttributeSet EMPTY_ATTRIBUTES = new SimpleAttributeSet();
	private final Index parent;
	private final BufferSlice content;
	private Prioritized blockInfo;

	public TextLine(Index parent, String text, Prioritized blockInfo) {
		Checks.notNull(parent);
		Checks.notNull(text);
		Checks.notNull(blockInfo);

		this.parent = parent;
		// The slice holds the text plus '\n', so "ab" takes 3 chars, getLength returns 3 and the
		// end offset is start + 3.
		content = parent.getRootLine().allocate(toLineChars(text));
		this.blockInfo = blockInfo;
	}

	public Document getDocument() {
		return parent.getDocument();
	}

	public Element getParentElement() {
		return parent;
	}

	public String getName() {
		return "line";
	}

	public AttributeSet getAttributes() {
		return EMPTY_ATTRIBUTES;
	}

	public int getStartOffset() {
		// A line that is not attached reports start -1.
		return isAttached() ? getOffset() : -1;
	}

	public int getEndOffset() {
		return getStartOffset() + content.getLength();
	}

	/**
	 * As a leaf, the line has no children: index 0, count 0, and getElement returns null.
	 */
	public int getElementIndex(int offset) {
		return 0;
	}

	public int getElementCount() {
		return 0;
	}

	public Element getElement(int index) {
		return null;
	}

	public boolean isLeaf() {
		return true;
	}

	@Override
	public Prioritized getBlock() {
		return blockInfo;
	}

	@Override
	public int getLength() {
		return content.getLength();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TextBlockLine").append(HashCodes.identity(this)).append(" (")
				.append(getStartOffset()).append(", ").append(getEndOffset()).append(") ").append(getText())
				.toString();
	}

	public String getText() {
		return content.asString();
	}

	public void setBlock(Prioritized blockInfo) {
		Checks.notNull(blockInfo);
		this.blockInfo = blockInfo;
	}

	/**
	 * Compares by identity, not equals.
	 */
	public boolean belongsTo(Index doc) {
		return parent == doc;
	}

	/**
	 * Text that already ends in a newline throws IllegalLineException, and newlines inside the
	 * text are not checked. Empty text becomes a single "\n".
	 */
	private static char[] toLineChars(CharSequence chars) {
		if ((chars.length() > 0) && (chars.charAt(chars.length() - 1) == '\n'))
			throw new IllegalLineException();
		char[] result = new char[chars.length() + 1];
		for (int i = 0; i < chars.length(); i++) {
			result[i] = chars.charAt(i);
		}
		result[chars.length()] = '\n';
		return result;
	}

}
