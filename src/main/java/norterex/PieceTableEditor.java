package norterex;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * A document editor that replaces whole lines.
 *
 */
public final class PieceTableEditor implements PositionSource {
	/** The model. */
	private final PairMapper model;

	/**
	 * Factory method.
	 *
	 * @param model the model to access
	 * @return a {@link PieceTableEditor}
	 */
	public static PositionSource of(PairMapper model) {
		return new PieceTableEditor(model);
	}

	/**
	 * Creates a {@link PieceTableEditor}.
	 *
	 * @return a new editor using default settings
	 */
	public static PositionSource createDefault() {
		return of(new FixedProvider(Mode.EMPTY));
	}

	/**
	 * Constructs the editor.
	 *
	 * @param model the model to access
	 * @throws NullPointerException if model is <code>null</code>
	 */
	private PieceTableEditor(PairMapper model) {
		// Fails fast so later edits need no null check on the model.
		Checks.notNull(model);

		this.model = model;
	}

	public boolean isAvailable() {
		return true;
	}

	public Position positionAt(int offset) {
		// Positions are plain offsets and do not move when text is inserted or removed before
		// them.
		return new OffsetPosition(offset);
	}

	public void insertText(Document2 document, int offset, String text) throws BadLocationException {
		DocumentEventSupport session = document.getDocumentEvents();
		// The session is ended in finally so a failed edit never leaves it open.
		session.beginInsert(offset, text.length());

		try {
			Index index = document.getRoot();
			TextLine item = index.getLineAtOffset(offset);
			if (item == null)
				throw new BadLocationException("Can't insert for offset " + offset, offset);

			// Insertion replaces only the line containing the offset with the lines resulting from
			// the merged text.
			replaceLines(item, item, buildInsertedLines(item, offset, text), model, index);
		} finally {
			session.end();
		}
	}

	public void removeRange(Document2 document, int start, int length) throws BadLocationException {
		DocumentEventSupport session = document.getDocumentEvents();
		session.beginRemove(start, length);

		try {
			Index index = document.getRoot();
			TextLine first = index.getLineAtOffset(start);
			if (first == null)
				throw new BadLocationException("Can't remove from offset " + start, start);

			// The end offset may fall in a later line; all lines from first to second are merged
			// into one.
			TextLine second = index.getLineAtOffset(start + length);
			if (second == null)
				throw new BadLocationException("Can't remove to offset " + (start + length), start + length);

			replaceLines(first, second, Collections.singletonList(buildRemovedText(first, second, start, length)), model, index);
		} finally {
			session.end();
		}
	}

	/**
	 * Computes the inserted lines.
	 *
	 * @param parent the parent line
	 * @param relative the document offset inside parent
	 * @param text the text to insert
	 * @return the resulting lines
	 * @throws NullPointerException if parent or text is <code>null</code>
	 */
	private List buildInsertedLines(TextLine parent, int relative, String text) {
		// Converts the document offset to one inside the line; for example offset 12 in a line
		// starting at 10 gives 2.
		int offset = relative - parent.getStartOffset();
		Checks.check(offset >= 0 && offset <= parent.getLength());

		String left = parent.getText();
		String before = left.substring(0, offset);
		String after = left.substring(offset);
		StringBuilder sb = new StringBuilder(before.length() + text.length() + after.length());
		sb.append(before);
		sb.append(text);
		sb.append(after);

		// Delimiters are kept, so each element ends with its newline except possibly the last.
		List lines = StringUtils.splitKeepDelimiters(sb.toString(), "\n", false);

		/* Drop a trailing empty element left by the split. */
		int index = lines.size() - 1;
		// Text ending in a newline leaves an empty last element, which would otherwise become an
		// extra empty line.
		if (((String) lines.get(index)).length() == 0)
			lines.remove(index);

		return lines;
	}

	/**
	 * Computes the text left after removing a range.
	 *
	 * @param first the top item to remove
	 * @param last the last item to remove
	 * @param start the start offset of the range
	 * @param length the length of the range
	 * @return the remaining text
	 * @throws NullPointerException if first or last is <code>null</code>
	 */
	private String buildRemovedText(TextLine first, TextLine last, int start, int length) {
		// Keeps the part of first before start and the part of last after start plus length; for
		// start 12, length 5 and lines starting at 10 and 15, that is 2 chars of first and last
		// from 2 onward.
		String firstHalf = new String(first.getText().toCharArray(), 0, start - first.getStartOffset());
		String secondHalf = new String(last.getText().toCharArray(), start + length - last.getStartOffset(), last.getLength() - (start + length - last.getStartOffset()));
		String text = firstHalf + secondHalf;
		// One trailing newline is dropped so the merged line does not gain an empty line.
		return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
	}

	/**
	 * Replaces lines.
	 *
	 * @param firstLine the first line
	 * @param lastLine the last line
	 * @param lines the new lines
	 * @param model the model to use
	 * @param index the associated index
	 * @throws NullPointerException if lines is <code>null</code>
	 */
	private void replaceLines(TextLine firstLine, TextLine lastLine, List lines, PairMapper model, Index index) {
		// The index of the first line is captured before unlinking, as the insertion point for the
		// new lines.
		int index1 = index.indexOfLine(firstLine);
		Document2 document = index.getRootDocument();

		/* First, unlink the lines from firstLine to lastLine. */
		TextLine next = firstLine;
		while (true) {
			TextLine current = next;
			// The successor is fetched before unlinking, since unlinking may detach the line from
			// navigation.
			next = ListNavigator.nextItem(current, index);
			index.unlink(current);
			if (current == null || current == lastLine)
				break;
		}

		for (Iterator i=lines.iterator(); i.hasNext(); ++index1) {
			String line = (String) i.next();
			// New lines take attributes from the replaced range and are inserted consecutively at
			// the old position.
			document.insert(line, model.map(firstLine, lastLine), index1);
		}
	}
}
