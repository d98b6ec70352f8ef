/*
 * Tracks bindings in a set. register refuses a binding already present and flushes it at once,
 * unregister refuses one that is absent, and flushAll flushes every registered binding.
 */
package norterex;

import java.util.HashSet;
import java.util.Set;

public final class BindingRegistry {
   private final Set bindings = new HashSet();

   public void register(ActionBinding item) {
      Checks.notNull(item);
      Checks.check(!this.bindings.contains(item));
      this.bindings.add(item);
      item.flush();
   }

   public void unregister(ActionBinding item) {
      Checks.notNull(item);
      Checks.check(this.bindings.contains(item));
      this.bindings.remove(item);
   }

   public void flushAll() {
      for (ActionBinding item : (Set<ActionBinding>) this.bindings) {
         item.flush();
      }

   }
}
