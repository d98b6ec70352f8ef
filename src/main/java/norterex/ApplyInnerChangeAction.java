/*
 * Copies one inner (intra-line) change from the line under the caret in one diff pane into the
 * matching line of the other pane. The constructor computes the edit only when the caret equals
 * pInnerLine, and stores the target document, offset, length and replacement text. The action is
 * enabled only if all of these were found. perform() then moves the target caret and replaces the
 * stored range with the text.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

final class ApplyInnerChangeAction extends CommandAction {

	//######################################################################################################################
	// Fields
	//

	private static final TraceLogger log = ServiceLocator.find("q.compare.applyInnerLineChange");

	//######################################################################################################################
	// Fields
	//

	private final Context3 editor;
	private Document2 document;
	/**
	 * -1 means no change was found; the enabled check in the constructor relies on it.
	 */
	private int offset = -1;
	private int length;
	private String text;

	//######################################################################################################################
	// Constructor
	//

	public ApplyInnerChangeAction(final String pName, final Context3 pCaller, final Context3 pTarget, final int pCaret, final int pInnerLine, final boolean pFromLeft) {
		editor = pTarget;

		setName(pName);

		if (pCaret == pInnerLine) {
			computeInnerChange(pCaller.getDiffDocument(), pTarget.getDiffDocument(), pCaret, pFromLeft);
		}

		// A read-only target, chunks of different sizes or a caret outside every inner change all
		// leave offset at -1 or text null, so the action stays disabled.
		setEnabled(document != null && offset >= 0 && text != null);
	}

	//######################################################################################################################
	// Overridden methods
	//

	@Override
	public void perform() {
		Checks.notNull(document);

		// Move the caret first, so the change is visible
		try {
			editor.setCaretPosition(offset);
			// Removing and then inserting at the same offset replaces the old span with the new
			// text.
			document.remove(offset, length);
			document.insertString(offset, text, null);
		} catch (final BadLocationException ex) {
			log.error(ex);
		}
	}

	//######################################################################################################################
	// Helper methods
	//

	private void computeInnerChange(final Document2 pCallerDoc, final Document2 pTargetDoc, final int pOffset, final boolean pFromLeft) {
		final Index index = pCallerDoc.getIndex();
		document = pTargetDoc;
		// The document is already assigned here, but offset stays -1, so the action ends up
		// disabled.
		if (!document.isWritable()) {
			return;
		}

		final Index oppositeIndex = document.getIndex();

		final TypedNodeWrapper node = (TypedNodeWrapper)index.getNodeAtOffset(pOffset);
		Checks.notNull(node);

		// This is the node's index in the whole index, not within the chunk; subtracting
		// chunkStart later gives the relative line.
		final int positionInChunk = index.indexOf(node);

		final DiffChunk chunk = (DiffChunk)node.getChunk();

		final int chunkStart = index.indexOf(index.getFirstNode(chunk));
		final int chunkEnd = index.indexOf(index.getLastNode(chunk));

		Checks.check(MathUtil2.inRange(chunkStart, positionInChunk, chunkEnd));

		final DiffChunk oppositeChunk = chunk.getOpposite();

		final TypedNodeWrapper oppositeChunkStartNode = (TypedNodeWrapper)oppositeIndex.getFirstNode(oppositeChunk);
		final TypedNodeWrapper oppositeChunkEndNode = (TypedNodeWrapper)oppositeIndex.getLastNode(oppositeChunk);
		if (oppositeChunkStartNode == null || oppositeChunkEndNode == null) {
			return;
		}
		final int oppositeChunkStart = oppositeIndex.indexOf(oppositeChunkStartNode);

		// Lines map one to one only when both chunks span the same number of nodes. For example,
		// chunk 10..12 and opposite chunk 40..42 both give size 2, and a caret node at 11 maps to
		// 40 + 11 - 10 = 41.
		final int chunkSize = chunkEnd - chunkStart;
		final int oppositeChunkSize = oppositeIndex.indexOf(oppositeChunkEndNode) - oppositeChunkStart;
		if (chunkSize != oppositeChunkSize) {
			return;
		}

		final TypedNodeWrapper oppositeNode = (TypedNodeWrapper)oppositeIndex.getNode(oppositeChunkStart + positionInChunk - chunkStart);
		Checks.notNull(oppositeNode);

		final List innerModel = node.getInnerChanges();
		if (innerModel == null) {
			return;
		}

		final String innerLine = node.getText();
		final int lineStartOffset = node.getStartOffset();

		for (final Iterator i = innerModel.iterator(); i.hasNext();) {
			final Item2 entry = (Item2)i.next();

			// The caret column (pOffset minus the line start) must lie between the entry's start
			// and end + 1 on the source side. The end is inclusive, so the extra 1 also accepts a
			// caret just after the last changed character. For example, leftStart 4 and leftEnd 7
			// accept columns 4 to 8.
			if (!MathUtil2.inRange(pFromLeft ? entry.getLeftStart() : entry.getRightStart(), pOffset - lineStartOffset, pFromLeft ? entry.getLeftEnd() + 1 : entry.getRightEnd() + 1)) {
				continue;
			}

			// Found the change containing the caret position!

			if (pFromLeft) {
				// The target span starts at the opposite line's start plus the entry's start on
				// the target side, and its whole length is replaced.
				offset = oppositeNode.getStartOffset() + entry.getRightStart();
				length = entry.getRightLength();

				// substring's end index is exclusive, so End + 1 takes the inclusive range of the
				// source side.
				text = innerLine.substring(entry.getLeftStart(), entry.getLeftEnd() + 1);
			} else {
				offset = oppositeNode.getStartOffset() + entry.getLeftStart();
				length = entry.getLeftLength();

				text = innerLine.substring(entry.getRightStart(), entry.getRightEnd() + 1);
			}

			// The first entry that contains the caret wins.
			break;
		}
	}
}
