/*
 * A node visitor that writes one line per action, prefixed by the titles of all enclosing menus
 * joined with " | ", with a trailing ellipsis stripped from the action label. For example, the
 * action "Open..." under the menu "File" yields "File | Open". renderToString runs a ValueCapture
 * over a menu group and returns what it stored, or null if nothing was stored.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LogPrefixer extends VisitableNode {
   protected abstract void write(String text, ActionId actionId);

   public static String renderToString(ActionId actionId, MenuGroup menu, LabelProvider3 formatter) {
      final String[] obj = new String[1];
      final ValueCapture printer = new ValueCapture(formatter, actionId, obj);
      menu.addTo(printer);
      return obj[0];
   }

   private final List prefixes = new ArrayList();
   private final LabelProvider3 formatter;

   public LogPrefixer(LabelProvider3 formatter) {
      this.formatter = Checks.notNull(formatter);
   }

   @Override
   public void onActionId(ActionId actionId) {
      StringBuilder buffer = new StringBuilder();
      Iterator iterator = this.prefixes.iterator();

      while(iterator.hasNext()) {
         String prefix = (String)iterator.next();
         buffer.append(prefix);
      }

      String actionTitle = this.formatter.getLabel(actionId);
      if (actionTitle.endsWith(UiMessages.ELLIPSIS)) {
         actionTitle = actionTitle.substring(0, actionTitle.length() - UiMessages.ELLIPSIS.length());
      }

      buffer.append(actionTitle);
      this.write(buffer.toString(), actionId);
   }

   @Override
   public void onMenu(Menu menu) {
      // Pushing before the visit and popping after it keeps the prefix stack matching the menu
      // nesting during the visit.
      this.prefixes.add(menu.getTitle() + " | ");
      super.onMenu(menu);
      this.prefixes.remove(this.prefixes.size() - 1);
   }
}
