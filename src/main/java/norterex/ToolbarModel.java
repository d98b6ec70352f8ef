/*
 * Supplies four button texts, three index lookups for a toolbar entry, and a visibility flag.
 */
package norterex;

public interface ToolbarModel {

  public TextValue getPrimaryButton();
  public TextValue getSecondaryButton();
  public TextValue getTertiaryButton();
  public TextValue getQuaternaryButton();

  public int getFirstIndex(ToolbarEntry enabledItem);
  public int getSecondIndex(ToolbarEntry enabledItem);
  public int getThirdIndex(ToolbarEntry enabledItem);

  public boolean isVisible();
}
