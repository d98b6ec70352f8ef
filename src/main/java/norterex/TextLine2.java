/*
 * Line of text that must end with a newline, stored as a slice from a chunk allocator, with a
 * position that can be changed through setIndex. getText and getLineText both return the whole
 * slice, newline included.
 */
package norterex;

public class TextLine2
	implements Labelled
{
	private final BufferSlice	text;
	private int			position;

	public TextLine2(String text, CharChunkAllocator alloc) {
		Checks.check(text.endsWith("\n"));
		this.text = alloc.allocate(text.toCharArray());
	}

	public int getPosition() {
		return position;
	}

	public void setIndex(int pos) {
		this.position = pos;
	}

	public String getText() {
		return text.asString();
	}

	public String getLineText() {
		return text.asString();
	}
}
