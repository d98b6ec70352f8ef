/*
 * Replaces the editor's "backward" and "select backward" caret moves with versions that may stop
 * at the start of the current line. When a StatusFlags object is given and visible, a move cannot
 * go before the line start; otherwise the only limit is offset 0. Each call reports whether the
 * caret actually moved.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

final class CaretMoveAction extends TextComponentAction2 {
	private static final Action caretBackward = new CaretMoveAction(DefaultEditorKit.backwardAction, false);
	private static final Action selectionBackward = new CaretMoveAction(DefaultEditorKit.selectionBackwardAction, true);

	/**
	 * Putting the shared instances under the standard DefaultEditorKit names overrides the default
	 * actions bound to those names in the map.
	 */
	public static void install(ActionMap map) {
		map.put(caretBackward.getValue(Action.NAME), caretBackward);
		map.put(selectionBackward.getValue(Action.NAME), selectionBackward);
	}

	private final boolean selecting;

	public CaretMoveAction(String name, boolean selecting) {
		super(name);
		this.selecting = selecting;
	}

	@Override
	protected boolean applyTo(JTextComponent textField, StatusFlags status) {
		try {
			Caret caret = textField.getCaret();
			int dotNow = caret.getDot();
			if (selecting) {
				if (dotNow > previousOffset(dotNow, textField, status)) {
					caret.moveDot(dotNow - 1);
					return true;
				}
			} else {
				int markNow = caret.getMark();
				if (markNow == dotNow) {
					if (markNow > previousOffset(markNow, textField, status)) {
						caret.setDot(markNow - 1);
						return true;
					}
				} else {
					caret.setDot(Math.min(markNow, dotNow));
					return true;
				}
			}
		} catch (BadLocationException e) {
		}
		return false;
	}

	/**
	 * With status null or not visible the lower bound is 0; otherwise it is the start of the line
	 * holding offset, so a caret at a line start stays put.
	 */
	private int previousOffset(int offset, JTextComponent textField, StatusFlags status) throws BadLocationException {
		int previousOffset;
		if (status == null || !status.isVisible()) {
			previousOffset = 0;
		} else {
			previousOffset = TextComponentUtil.startOfLine(offset, textField);
		}
		return previousOffset;
	}
}
