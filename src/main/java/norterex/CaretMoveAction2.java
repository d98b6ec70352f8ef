/*
 * Editor actions that move the caret one character forward, either collapsing the selection or
 * extending it; install registers the two shared instances in an action map under their
 * Action.NAME values. The forward limit is the end of the current line when the status flags are
 * visible, and the document end otherwise.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

final class CaretMoveAction2 extends TextComponentAction2 {
	private static final Action caretForwardAction = new CaretMoveAction2("caret-forward", false);
	private static final Action selectionForwardAction = new CaretMoveAction2("selection-forward", true);

	private final boolean extendSelection;

	public static void install(ActionMap actionMap) {
		actionMap.put(caretForwardAction.getValue(Action.NAME), caretForwardAction);
		actionMap.put(selectionForwardAction.getValue(Action.NAME), selectionForwardAction);
	}

	public CaretMoveAction2(String name, boolean extendSelection) {
		super(name);
		this.extendSelection = extendSelection;
	}

	protected boolean applyTo(JTextComponent textComponent, StatusFlags statusBar) {
		try {
			Caret caret = textComponent.getCaret();
			int dot = caret.getDot();
			if (extendSelection) {
				int end = computeLimit(dot, textComponent, statusBar);
				// A caret already at the limit cannot move, so the action returns false and leaves
				// the caret unchanged.
				if (dot >= end) {
					return false;
				}
				caret.moveDot(dot + 1);
			} else {
				int mark = caret.getMark();
				// Only an empty selection steps forward; with a selection the caret collapses to
				// its later end instead, e.g. mark 10 and dot 4 give dot 10.
				if (mark == dot) {
					int end = computeLimit(dot, textComponent, statusBar);
					if (dot >= end) {
						return false;
					}
					caret.setDot(dot + 1);
				} else {
					caret.setDot(Math.max(mark, dot));
				}
			}
			return true;
		} catch (BadLocationException e) {
			return false;
		}
	}

	private int computeLimit(int offset, JTextComponent textComponent, StatusFlags statusBar)
		throws BadLocationException {
		if (statusBar != null && statusBar.isVisible()) {
			return TextComponentUtil.endOfLine(offset, textComponent);
		}
		return textComponent.getDocument().getLength();
	}
}
