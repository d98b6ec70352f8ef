/*
 * Renders a row's file status as an icon: getIcon casts the value to Row, iconFor maps the row's
 * kind to a provider from StatusIcons and returns that provider's icon.
 */
package norterex;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

final class CheckStateIconRenderer extends StringKeyComparator {
  public CheckStateIconRenderer() {
    super(new StringConverter2());
  }

  @NotNull
  protected Icon iconFor(@NotNull Row row) {
    IconProvider item = stateIcon(row.getKind());
    return item.getIcon();
  }

  /**
   * ADDED, MODIFIED, DELETED and MERGED each map to their own icon and NEW reuses the modified
   * one; any other kind, null included, throws IllegalLineException carrying the kind's text.
   */
  @NotNull
  private IconProvider stateIcon(@NotNull FileStatus4 kind) {
    if (FileStatus4.ADDED == kind) {
      return StatusIcons.addedIcon;
    }
    else if (FileStatus4.MODIFIED == kind) {
      return StatusIcons.modifiedIcon;
    }
    else if (FileStatus4.DELETED == kind) {
      return StatusIcons.deletedIcon;
    }
    else if (FileStatus4.MERGED == kind) {
      return StatusIcons.conflictIcon;
    }
    else if (FileStatus4.NEW == kind) {
      return StatusIcons.modifiedIcon;
    }
    throw new IllegalLineException(String.valueOf(kind));
  }

  @Override
  protected Icon getIcon(Object value) {return iconFor((Row)value);}
}
