/*
 * Accepts exactly the settings its RepositoryContext does not support, and adds no toolbar items
 * of its own.
 */
package norterex;

import java.util.Collections;
import java.util.List;

final class NegatedFilter extends ToolbarPanel {
   private final RepositoryContext filter;

   public NegatedFilter(RepositoryContext filter, AbstractProject source, ParentWindow model) {
      super(new ProjectFilter(filter), model);
      this.filter = Checks.notNull(filter);
      this.attach(source);
   }

   public boolean accepts(Workspace2 t) {
      return !this.filter.isSupported(t);
   }

   @Override
   protected List buildItems(TreeSelectionTracker d, ParentWindow model) {
      return Collections.emptyList();
   }

   @Override
   public boolean accepts(NamedSetting setting) {
      // Throws ClassCastException for a setting that is not a Workspace2.
      return this.accepts((Workspace2)setting);
   }
}
