/*
 * Refreshes the text view of every viewport in a focus group each time focus is handled, and on
 * the first call only also selects the group's default viewport, requests focus for its text view
 * and calls SelectionHelper.selectNext on it.
 */
package norterex;

import java.util.Iterator;

public final class ComponentFocusHandler {

   public ComponentFocusHandler(FocusGroup group) {
      Checks.notNull(group);

      this.group = group;
   }

   /**
    * On the first call, the default viewport is selected and receives the focus.
    */
   public void handleFocus() {
      // Must run on the Swing event dispatch thread, as the assertion enforces.
      EdtUtil.assertEdt();

      for (Iterator viewportIt = group.iterator(); viewportIt.hasNext(); ) {
         DocumentViewport viewport = (DocumentViewport) viewportIt.next();
         viewport.getTextView().refresh();
      }

      if (!firstFocus)
         return;
      // The flag is cleared before selecting, so later calls only refresh, even when the group
      // turns out to have no default viewport.
      firstFocus = false;
      group.selectDefault();

      DocumentViewport viewport = group.getSelection();
      if (viewport == null)
         return;

      viewport.getTextView().requestFocusInWindow();

      SelectionHelper.selectNext(viewport, true);
   }

   private final FocusGroup group;
   private boolean firstFocus = true;
}
