/*
 * Supplies a Toggleable for a given Context, plus header window bounds and a table panel.
 */
package norterex;

public interface Settings {

  Toggleable resolve(Context context);

  WindowBounds getHeader();

  TablePanel getSettings();

}
