/*
 * Copies a block of lines from the source viewport's document into the target document, replacing
 * the matching block there. moveLines finds the first and last line for each view model and
 * removes the target lines. It then inserts the source line texts at the same position inside one
 * remove event, and can afterwards scroll the focused side back to where it was. The action object
 * stores its arguments and calls moveLines when performed.
 */
package norterex;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public final class MoveLinesAction extends CommandAction {
	public static CommandAction create(Row2 sourceViewModel,
	                                           DocumentViewport sourceDocument,
	                                           Row2 targetViewModel,
	                                           DocumentViewport targetDocument,
	                                           String actionKey,
	                                           Icon icon,
	                                           boolean mustPreserveFocus) {
		return new MoveLinesAction(sourceViewModel, sourceDocument, targetViewModel, targetDocument, actionKey, icon, mustPreserveFocus);
	}

	public static void moveLines(Row2 sourceViewModel,
	                             DocumentViewport sourceDocument,
	                             Row2 targetViewModel,
	                             DocumentViewport targetDocument,
	                             boolean mustPreserveFocus) {
		final Context3 sourceContext = sourceDocument.getTextView();
		final Context3 targetContext = targetDocument.getTextView();

		final Document2 sourceDocumentModel = sourceContext.getDocument();
		final TextLine sourceFirstLine = Finder.findNextItem(sourceViewModel, sourceDocumentModel.getRoot());
		final TextLine sourceLastLine = Finder.findPreviousItem(sourceViewModel, sourceDocumentModel.getRoot());

		final Document2 targetDocumentModel = targetContext.getDocument();
		final TextLine targetFirstLine = Finder.findNextItem(targetViewModel, targetDocumentModel.getRoot());
		final TextLine targetLastLine = Finder.findPreviousItem(targetViewModel, targetDocumentModel.getRoot());

		// The target document must be editable and must not be the same text view as the source.
		Checks.check(targetDocumentModel.isEditable());
		Checks.check(sourceContext != targetContext);

		final int insertionStart = computeStartOffset(targetDocumentModel, targetFirstLine, targetLastLine);

		// A negative offset means a target line is detached, and the method returns before any
		// change is made.
		if (insertionStart < 0) {
			return;
		}

		final ThresholdConfig focusTarget;
		final DocumentViewport focusSource;

		// The restore point is taken from whichever side's text view owns focus: the target if it
		// does, otherwise the source, using that side's last line. It is resolved to a region
		// before the edit changes the lines.
		if (mustPreserveFocus) {
			final DocumentViewport contextToChange = targetDocument.getTextView().isFocusOwner()
			                                         ? targetDocument
			                                         : sourceDocument;
			final TextLine markerToRestore = targetDocument.getTextView().isFocusOwner()
			                                 ? targetLastLine
			                                 : sourceLastLine;
			final ConfigResolver resolver = (ConfigResolver)contextToChange.getViewState();
			final SidePair pairToRestore = (markerToRestore != null) ? Finder.findNextMatch(
					markerToRestore,
					contextToChange.getDocument().getRoot(),
					resolver)
			                                    : null;


			focusTarget = (pairToRestore != null) ? resolver.resolve(pairToRestore) : null;
			focusSource = contextToChange;
		} else {
			focusTarget = null;
			focusSource = null;
		}

		// The length of the target text that will be replaced, used as the extent of the remove
		// event.
		final int selectionEnd = MoveLinesAction.computeCaretOffset(targetFirstLine, targetLastLine);
		// New lines go where the first target line was. When there is no target block, they go at
		// the line count, which appends them at the end.
		final int insertionPosition = (targetFirstLine != null) ? targetFirstLine.getLineIndex() : targetDocumentModel.getRoot().getLineCount();

		targetContext.setCaretPosition(insertionStart);
		// The remove event is opened with the start offset and length. end is called in the
		// finally block, so the event is closed even if an insert throws.
		targetDocumentModel.getDocumentEvents().beginRemove(insertionStart, selectionEnd);

		try {
			final List linesToReplace = MoveLinesAction.collectLines(targetDocumentModel, targetFirstLine,
			                                                         targetLastLine);

			for (Iterator iter = linesToReplace.iterator(); iter.hasNext(); ) {
				TextLine sourceLine = (TextLine)iter.next();

				// Each target line in the block is unlinked from the document root before the
				// source lines are inserted.
				targetDocumentModel.getRoot().unlink(sourceLine);
			}

			final List sourceLines = MoveLinesAction.collectLines(sourceDocumentModel, sourceFirstLine, sourceLastLine);

			for (int i = 0; i < sourceLines.size(); i++) {
				final TextLine line = (TextLine)sourceLines.get(i);
				final String text = line.getText();
				// drop the trailing line separator
				final String adjustedText = text.substring(0, text.length() - 1);

				// Inserting at insertionPosition + i keeps the source order.
				targetDocumentModel.insert(adjustedText, targetViewModel, insertionPosition + i);
			}
		} finally {
			targetDocumentModel.getDocumentEvents().end();
		}

		// Scrolls only when focus preservation was requested and a region could be resolved.
		if (mustPreserveFocus && (focusTarget != null)) {
			focusSource.scrollToRegion(focusTarget);
		}
	}

	private final boolean ignoreFocus;
	private final Row2 sourceView;
	private final Row2 targetView;
	private final DocumentViewport sourceModel;
	private final DocumentViewport targetModel;

	private MoveLinesAction(Row2 sourceViewModel,
	                        DocumentViewport sourceDocument,
	                        Row2 targetViewModel,
	                        DocumentViewport targetDocument,
	                        String actionKey,
	                        Icon icon,
	                        boolean mustPreserveFocus) {
		ignoreFocus = mustPreserveFocus;

		this.sourceView = Checks.notNull(sourceViewModel);
		this.sourceModel = Checks.notNull(sourceDocument);
		this.targetView = Checks.notNull(targetViewModel);
		this.targetModel = Checks.notNull(targetDocument);

		Checks.notNull(actionKey);
		Checks.notNull(icon);

		setName(actionKey);
		setIcon(icon);
	}

	@Override
	public void perform() {
		MoveLinesAction.moveLines(sourceView, sourceModel, targetView, targetModel, ignoreFocus);
	}

	/**
	 * Returns the distance from the first line's start to the end of the last line. For example, a
	 * first line at offset 10 and a last line at offset 30 with length 5 give 25. It returns 0
	 * when either line is missing or detached, or when the lines are in reverse order.
	 */
	private static int computeCaretOffset(TextLine firstLine,
	                                      TextLine lastLine) {
		if (firstLine == null || lastLine == null) {
			return 0;
		}

		if (!firstLine.isAttached() || !lastLine.isAttached()) {
			return 0;
		}

		if (firstLine.getLineIndex() > lastLine.getLineIndex()) {
			return 0;
		}

		return (lastLine.getOffset() + lastLine.getLength()) - firstLine.getOffset();
	}

	private static int computeStartOffset(Document2 document,
	                                      TextLine firstLine,
	                                      TextLine lastLine) {
		// With no last line, the result is 0. With only a last line, it is the document length, so
		// the insertion goes at the end.
		if (firstLine == null || lastLine == null) {
			if (lastLine != null) {
				return document.getLength();
			}

			return 0;
		}

		if (!firstLine.isAttached() || !lastLine.isAttached()) {
			// -1 marks a detached line, and moveLines aborts on it.
			return -1;
		}

		return firstLine.getOffset();
	}

	/**
	 * Returns the inclusive range of lines from the first line to the last line, or an empty list
	 * when either line is missing or detached, or when the lines are in reverse order.
	 */
	private static List collectLines(Document2 document,
	                                 TextLine firstLine,
	                                 TextLine lastLine) {
		if (firstLine == null || lastLine == null) {
			return Collections.emptyList();
		}

		if (!firstLine.isAttached() || !lastLine.isAttached()) {
			return Collections.emptyList();
		}

		if (firstLine.getLineIndex() > lastLine.getLineIndex()) {
			return Collections.emptyList();
		}

		return document.getRoot().getLineRange(firstLine.getLineIndex(), lastLine.getLineIndex());
	}
}
