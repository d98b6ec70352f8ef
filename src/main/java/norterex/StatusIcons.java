/*
 * Provides one shared icon per file status. Each is a cell from row 0 of the files icon sheet,
 * laid out in 12 by 12 cells, at the column given by its SequentialConstants ordinal.
 */
package norterex;

import javax.swing.Icon;

public final class StatusIcons implements IconProvider {

  /**
   * Must stay above the constants. Static fields initialize in order, and each constant's
   * constructor reads factory, which would still be null if it were declared later.
   */
  private static final IconMetrics factory = new IconMetrics(Icons2.getFilesIcon(), 12, 12, 0);

  public static final StatusIcons addedIcon = new StatusIcons(SequentialConstants.ordinal0);
  public static final StatusIcons modifiedIcon = new StatusIcons(SequentialConstants.ordinal1);
  public static final StatusIcons deletedIcon = new StatusIcons(SequentialConstants.ordinal2);
  public static final StatusIcons stagedModifiedIcon = new StatusIcons(SequentialConstants.ordinal3);
  public static final StatusIcons stagedAddedIcon = new StatusIcons(SequentialConstants.ordinal4);
  public static final StatusIcons untrackedIcon = new StatusIcons(SequentialConstants.ordinal5);
  public static final StatusIcons ignoredIcon = new StatusIcons(SequentialConstants.ordinal6);
  public static final StatusIcons conflictIcon = new StatusIcons(SequentialConstants.ordinal7);
  public static final StatusIcons stagedIcon = new StatusIcons(SequentialConstants.ordinal8);
  public static final StatusIcons stagedRemovedIcon = new StatusIcons(SequentialConstants.ordinal9);
  public static final StatusIcons missingIcon = new StatusIcons(SequentialConstants.ordinal10);
  public static final StatusIcons unchangedIcon = new StatusIcons(SequentialConstants.ordinal11);

  private final Icon icon;

  /**
   * Constructor.
   *
   * @param column a column index in the icon matrix
   */
  private StatusIcons(int column) {
    // Each icon is built once during class initialization, and every getIcon call returns that
    // same instance.
    this.icon = factory.createCellIcon(0, column);
  }

  public Icon getIcon() {
    return icon;
  }
}
