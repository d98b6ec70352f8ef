/*
 * Finds the next or previous occurrence of a fixed non-empty needle in a text view, scrolls it
 * into view and selects it later on the event thread. The first call starts from the document end
 * when searching backward, or from the start when searching forward. Later calls start from the
 * current selection, so repeated calls step through the matches.
 */
package norterex;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;

public final class TextSearcher {
   private final String needle;
   private final boolean caseSensitive;
   private final boolean backward;
   private boolean firstSearch;

   public TextSearcher(String needle, boolean caseSensitive, boolean backward, boolean firstSearch) {
      Checks.check(needle.length() > 0);
      this.needle = needle;
      this.caseSensitive = caseSensitive;
      this.backward = backward;
      this.firstSearch = firstSearch;
   }

   public boolean find(Context3 context, boolean forward) {
      int index;
      // The search runs backward when the requested direction equals the stored backward flag;
      // e.g. forward=true with backward=true searches backward.
      if (forward == this.backward) {
         int begin;
         if (this.firstSearch) {
            begin = context.getDocument().getLength();
            this.firstSearch = false;
         } else {
            Caret caret = context.getCaret();
            // Starts one before the lower end of the selection so the current match is skipped.
            begin = Math.min(caret.getDot(), caret.getMark()) - 1;
         }

         index = TextSearch.lastIndexOfText(context.getDocument(), this.needle, begin, this.caseSensitive);
      } else {
         int begin;
         if (this.firstSearch) {
            begin = 0;
            this.firstSearch = false;
         } else {
            Caret caret = context.getCaret();
            // Starts at the upper end of the selection, just past the current match.
            begin = Math.max(caret.getDot(), caret.getMark());
         }

         index = TextSearch.indexOfText(context.getDocument(), this.needle, begin, this.caseSensitive);
      }

      return this.highlight(context, index);
   }

   private boolean highlight(Context3 context, int index) {
      if (index < 0) {
         return false;
      } else {
         int indexMax = index + this.needle.length();
         // A match that runs past the end of the document counts as not found.
         if (indexMax > context.getDocument().getLength()) {
            return false;
         } else {
            try {
               TextUI ui = context.getUI();
               Rectangle rect = ui.modelToView(context, index);
               Rectangle rectMax = ui.modelToView(context, indexMax);
               context.scrollRectToVisible(rect.union(rectMax));
            } catch (BadLocationException e) {
               throw new IllegalLineException();
            }

            context.requestFocusInWindow();
            SwingUtilities.invokeLater(new CaretUpdate(this, context, index, indexMax));
            return true;
         }
      }
   }
}
