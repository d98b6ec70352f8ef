/*
 * Holds command actions keyed by action id for one owner and hands all of them to an ActionSink
 * when flushed. Actions are stored in a FrameRegistry through addTask, and the binding adds or
 * removes itself from a shared BindingRegistry with register and unregister.
 */
package norterex;

import java.util.Collection;

public class ActionBinding {
   private final ActionSink listener;
   private final BindingRegistry registry;
   private final Transformer owner;
   private final FrameRegistry items;

   public ActionBinding(Transformer owner, BindingRegistry registry, ActionSink listener) {
      // Starts with a new, empty FrameRegistry of its own.
      this(owner, new FrameRegistry(), registry, listener);
   }

   public ActionBinding(Transformer owner, FrameRegistry items, BindingRegistry registry, ActionSink listener) {
      this.owner = Checks.notNull(owner);
      this.items = Checks.notNull(items);
      this.registry = Checks.notNull(registry);
      this.listener = Checks.notNull(listener);
   }

   public final FrameRegistry getItems() {
      return this.items;
   }

   public final void register() {
      this.registry.register(this);
   }

   public final void unregister() {
      this.registry.unregister(this);
   }

   /**
    * Returns the same action it was given.
    */
   public CommandAction addTask(ActionId task, CommandAction action) {
      Checks.notNull(action);
      Checks.notNull(task);
      this.items.addWithGuard(task, action, this.owner);
      return action;
   }

   void flush() {
      // Delivers every stored action in the order getAll yields them; flush itself removes
      // nothing.
      for (CommandAction item : (Collection<CommandAction>) this.items.getAll()) {
         this.listener.accept(item);
      }

   }
}
