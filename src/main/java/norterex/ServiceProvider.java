/*
 * Supplies a settings holder service for a given context, along with a WindowBounds handler.
 */
package norterex;

public interface ServiceProvider {
  SettingsHolder createService(Context context);
  WindowBounds getHandler();
}
