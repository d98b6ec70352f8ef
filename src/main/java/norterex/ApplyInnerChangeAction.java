/*
 * Works out one intra-line change to copy from the caller's side of a comparison into the matching
 * line of the target document, and applies it when performed. The constructor does all the
 * searching and stores the target document, offset, length and replacement text. The action is
 * enabled only when that search succeeds. perform then replaces the stored range in the target
 * document with the stored text.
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
	private int offset = -1;
	private int length;
	private String text;

	//######################################################################################################################
	// Constructor
	//

	public ApplyInnerChangeAction(final String pName, final Context3 pCaller, final Context3 pTarget, final int pCaret, final int pInnerLine, final boolean pFromLeft) {
		editor = pTarget;

		setName(pName);

		// The search runs only when the caret value equals pInnerLine; otherwise offset stays -1
		// and the action stays disabled.
		if (pCaret == pInnerLine) {
			computeInnerChange(pCaller.getDocument(), pTarget.getDocument(), pCaret, pFromLeft);
		}

		// Covers every early return in computeInnerChange: a read-only target still sets document
		// but leaves offset at -1, so the action is disabled.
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
			// Remove and insert use the offset computed at construction, so the target document
			// must not have changed since then; a stale offset ends in BadLocationException, which
			// is only logged.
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
		final Index index = pCallerDoc.getRoot();
		document = pTargetDoc;
		if (!document.isEditable()) {
			return;
		}

		final Index oppositeIndex = document.getRoot();

		final TypedNodeWrapper node = (TypedNodeWrapper)index.getLineAtOffset(pOffset);
		Checks.notNull(node);

		// positionInChunk is a line index in the whole caller document, not relative to the chunk;
		// the offset from the chunk start is worked out below.
		final int positionInChunk = index.indexOfLine(node);

		final ChainNode chunk = node.getNode();

		final int chunkStart = index.indexOfLine(index.findLine(chunk));
		final int chunkEnd = index.indexOfLine(index.findLineAfter(chunk));

		Checks.check(MathUtil2.inRange(chunkStart, positionInChunk, chunkEnd));

		// The linked chunk is the same block as seen in the target document; its start and end
		// lines are looked up in the target's index.
		final ChainNode oppositeChunk = chunk.getLinked();

		final TypedNodeWrapper oppositeChunkStartNode = (TypedNodeWrapper)oppositeIndex.findLine(oppositeChunk);
		final TypedNodeWrapper oppositeChunkEndNode = (TypedNodeWrapper)oppositeIndex.findLineAfter(oppositeChunk);
		if (oppositeChunkStartNode == null || oppositeChunkEndNode == null) {
			return;
		}
		final int oppositeChunkStart = oppositeIndex.indexOfLine(oppositeChunkStartNode);

		final int chunkSize = chunkEnd - chunkStart;
		final int oppositeChunkSize = oppositeIndex.indexOfLine(oppositeChunkEndNode) - oppositeChunkStart;
		// Lines are paired by their position in the chunk, so the two chunks must have the same
		// line count; otherwise nothing is copied.
		if (chunkSize != oppositeChunkSize) {
			return;
		}

		final TypedNodeWrapper oppositeNode = (TypedNodeWrapper)oppositeIndex.getLine(oppositeChunkStart + positionInChunk - chunkStart);
		Checks.notNull(oppositeNode);

		final List innerModel = node.getInnerChanges();
		if (innerModel == null) {
			return;
		}

		final String innerLine = node.getText();
		final int lineStartOffset = node.getStartOffset();

		for (final Iterator i = innerModel.iterator(); i.hasNext();) {
			final Region2 entry = (Region2)i.next();

			// Compares the caret's column within its line against the entry's start and end plus
			// one on the caller's side. For example, caret offset 105 on a line starting at 100 is
			// column 5, which lies within an entry spanning columns 3 to 6.
			if (!MathUtil2.inRange(pFromLeft ? entry.getFirstStart() : entry.getSecondStart(), pOffset - lineStartOffset, pFromLeft ? entry.getFirstEnd() + 1 : entry.getSecondEnd() + 1)) {
				continue;
			}

			// Found the change containing the caret position!

			if (pFromLeft) {
				offset = oppositeNode.getStartOffset() + entry.getSecondStart();
				length = entry.getHeight();

				// For columns 3 to 6 this takes substring(3, 7), the four characters of the
				// caller's change, which replace the range starting at secondStart in the target
				// line.
				text = innerLine.substring(entry.getFirstStart(), entry.getFirstEnd() + 1);
			} else {
				offset = oppositeNode.getStartOffset() + entry.getFirstStart();
				length = entry.getWidth();

				text = innerLine.substring(entry.getSecondStart(), entry.getSecondEnd() + 1);
			}

			// Only the first entry that contains the caret is used.
			break;
		}
	}
}
