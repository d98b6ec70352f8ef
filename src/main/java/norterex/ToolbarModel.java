package norterex;

/**
 * Supplies up to four toolbar buttons, index lookups for an entry, and overall visibility.
 */
public interface ToolbarModel {

  public ToolbarButton getPrimaryButton();
  public ToolbarButton getSecondaryButton();
  public ToolbarButton getTertiaryButton();
  public ToolbarButton getQuaternaryButton();

  public int getFirstIndex(ToolbarEntry enabledItem);
  public int getSecondIndex(ToolbarEntry enabledItem);
  public int getThirdIndex(ToolbarEntry enabledItem);

  public boolean isVisible();
}
