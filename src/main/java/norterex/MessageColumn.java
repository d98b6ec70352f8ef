/*
 * Table column named "Message" that draws each commit row as its graph icon beside the commit
 * text. It sorts rows by lane and serves as its own position mapper, which limits the cell width.
 */
package norterex;

import javax.swing.Icon;

final class MessageColumn
		extends NameComparator2
		implements PositionMapper
{
	private ColorScheme4 colorScheme = new ColorScheme7();

	public MessageColumn() {
		super("Message");
	}

	/**
	 * With no commit, the result is null, or the node text when debugging; in debug mode the text
	 * becomes lane --- node --- title --- message.
	 */
	protected String getMessage(CommitGraphIcon pIcon) {
		CommitDetails commit = pIcon.getCommit();
		if( commit == null ) {
			return DebugFlags.enabled ? pIcon.getNode().toString() : null;
		}

		String message = commit.getMessage();
		if( !DebugFlags.enabled ) {
			return message;
		}

		StringBuilder messageBuffer = new StringBuilder();
		messageBuffer.append( pIcon.getLane() );
		messageBuffer.append(" --- ");
		messageBuffer.append( pIcon.getNode() );
		messageBuffer.append(" --- ");
		messageBuffer.append( pIcon.getTitle() );
		messageBuffer.append(" --- ");
		messageBuffer.append(message);
		return messageBuffer.toString();
	}

	protected Icon renderIcon(CommitGraphIcon pIcon) {
		// Refreshes the same icon object at size 16 for the row's selection and focus state, then
		// returns it.
		pIcon.update(16, isRowSelected(), isRowFocused(), getFontMetrics( getFont() ), colorScheme);
		return pIcon;
	}

	/**
	 * Rows in lane 2 and lane 5 give a negative result ascending; signedBy flips the sign when
	 * descending.
	 */
	public int compareLines(CommitGraphIcon pLeft, CommitGraphIcon pRight, boolean pDescending) {
		// compare lanes:
		return CompareUtils.signedBy( CompareUtils.compareLongs( pLeft.getLane(), pRight.getLane() ), pDescending );
	}

	/**
	 * For pMaxWidth 800 this gives 500 when pVisible is false and 800 when true; a width of 300
	 * stays 300 either way.
	 */
	public int mapPosition(int pMaxWidth, boolean pVisible) {
		// Message cells are capped at 500; the header cell keeps its full width.
		return pVisible ? pMaxWidth : Math.min( pMaxWidth, 500 );
	}

	@Override
	public PositionMapper getValueProvider() {
		return this;
	}

	public ColorScheme4 getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorScheme4 pNewScheme) {
		// A new scheme must pass Checks.notNull and is used on the next render.
		colorScheme = Checks.notNull(pNewScheme);
	}

	@Override
	protected Icon getIcon(Object pElement) {
		return renderIcon( (CommitGraphIcon)pElement );
	}

	@Override
	protected String toText(Object pElement) {
		return getMessage( (CommitGraphIcon)pElement );
	}

	public int compare(Object pLeft, Object pRight, boolean pDescending) {
		return compareLines( (CommitGraphIcon)pLeft, (CommitGraphIcon)pRight, pDescending );
	}
}
