/*
 * Keymap action bound to Y with the shortcut modifier mask. applyTo removes either the selected
 * range or the whole line around the caret, including its line break. It returns true when the
 * removal succeeded and false for read-only components or bad offsets.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Deletes the current line, or the selection if there is one.
 */
final class DeleteLineAction extends TextComponentAction2 {

	//######################################################################################################################
	// Interface
	//

  public static void install(Keymap map) {
    // Each install call adds a new instance to the given keymap.
    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ShortcutModifiers.modifierMask), new DeleteLineAction());
  }

  //######################################################################################################################
  // Constructor
  //

	private DeleteLineAction() {
		super("delete-line");
	}

	//######################################################################################################################
	// Overridden methods
	//

	@Override
	protected boolean applyTo(final JTextComponent pContext, final StatusFlags pArgs) {
		// Returning false reports that nothing was changed in a read-only component.
		if (!pContext.isEditable()) {
			return false;
		}

		final Document doc = pContext.getDocument();
		final Caret caret = pContext.getCaret();

		final int offs0 = caret.getDot();
		final int offs1 = caret.getMark();

		try {
			int begin= -1;
			int end= -1;

			// Dot equals mark means no selection, so the line around the caret is removed.
			if (offs0 == offs1) {
				// The line edges are searched from the caret with direction -1 (start) and 1
				// (end). The end is moved one past the edge to take the line break, and capped at
				// the document length for the last line.
				begin= TextComponentUtil.findLineEdge(offs0, -1, pContext);

				// Don't forget the newline at the doc's end.
				end= Math.min(TextComponentUtil.findLineEdge(offs0, 1, pContext) + 1, doc.getLength());
			} else {
				// The dot may lie before or after the mark, so the range is ordered first.
				begin= Math.min(offs0, offs1);
				end= Math.max(offs0, offs1);
			}

			doc.remove(begin, end - begin);

		} catch (final BadLocationException ex) {
			// Offsets outside the document make the action report failure instead of throwing.
			return false;
		}

		return true;
	}
}
