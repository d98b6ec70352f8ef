/*
 * Records one reversible change to a NodeSequence: inserting or removing one TextLine at an index.
 * apply performs the change and revert performs the opposite one. Both report through the given
 * Index, passing the added line first and the removed line second.
 */
package norterex;

/**
 * An insertion or deletion of a TextLine at an index.
 */
public final class LineEdit {

	private final boolean isInsert;
	private final TextLine line;
	private final int index;
	private final NodeSequence lines;

	public LineEdit(final TextLine line, final int index, final NodeSequence lines, final boolean isInsert) {
		Checks.notNull(line);
		Checks.check(index >= 0);
		Checks.notNull(lines);

		this.line = line;
		this.index = index;
		this.lines = lines;
		this.isInsert = isInsert;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(isInsert ? "insert: " : "delete: ");
		sb.append("index = ");
		sb.append(index);
		sb.append(", line = ");
		sb.append(HashCodes.describe(line));
		return sb.toString();
	}

	public void apply(final Index index) {
		if (isInsert) {
			applyInsert(index);
		} else {
			applyDelete(index);
		}
	}

	public void revert(final Index index) {
		if (isInsert) {
			applyDelete(index);
		} else {
			applyInsert(index);
		}
	}

	/**
	 * Inverse means the opposite kind, the same index and the very same line object (identity, not
	 * equals); for example an insert at 3 and a delete at 3 of that line cancel out.
	 */
	public boolean isInverseOf(final LineEdit edit) {
		Checks.notNull(edit);
		return isInsert == !edit.isInsert && index == edit.index && line == edit.line;
	}

	public boolean hasDifferentIndex(final LineEdit edit) {
		return this.index != edit.index;
	}

	private void applyInsert(final Index index) {
		this.lines.insertAt(this.line, this.index);

		index.fireChange(this.line, null, this);
	}

	private void applyDelete(final Index index) {
		// A delete removes by line identity, not by index; the check fails if the line is no
		// longer in the sequence.
		final boolean found = this.lines.remove(this.line);
		Checks.check(found);

		index.fireChange(null, this.line, this);
	}

}
