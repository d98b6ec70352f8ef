/*
 * Adds each processed line, with a newline appended, as an item of the given FileItemList.
 */
package norterex;

public class NewlineAppender extends LineProcessor {
	private final FileItemList writer;

	public NewlineAppender(FileItemList writer) {
		this.writer = writer;
	}

	@Override
	protected void processLine(StringBuffer line, boolean first) {
		writer.addItem(line + "\n");
	}
}
