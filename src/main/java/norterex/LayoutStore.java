package norterex;

/**
 * Keeps a window's docking layout, as the text DockingArea.saveLayout gives, between runs.
 */
public interface LayoutStore {
  /**
   * @return the layout stored last, or null when none is stored yet
   */
  String load();

  void store(String layout);
}
