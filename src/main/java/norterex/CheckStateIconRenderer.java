/*
 * Renders a row as a status icon: iconForValue casts the value to Row and maps its StatusKind to
 * one of the IconProvider icons.
 */
package norterex;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

final class CheckStateIconRenderer extends AbstractIconRenderer {
  public CheckStateIconRenderer() {
    super(new StringConverter2());
  }

  @NotNull
  protected Icon iconFor(@NotNull Row row) {
    IconProvider item = stateIcon(row.getKind());
    return item.getIcon();
  }

  @NotNull
  private IconProvider stateIcon(@NotNull StatusKind kind) {
    if (StatusKind.ADDED_10 == kind) {
      return IconProvider.ICON_ADDED;
    }
    else if (StatusKind.MODIFIED_2 == kind) {
      return IconProvider.ICON_MODIFIED;
    }
    else if (StatusKind.DELETED_9 == kind) {
      return IconProvider.ICON_DELETED;
    }
    else if (StatusKind.CONFLICTED_11 == kind) {
      return IconProvider.ICON_CONFLICTED;
    }
    else if (StatusKind.UNTRACKED == kind) {
      // Untracked rows share the modified icon.
      return IconProvider.ICON_MODIFIED;
    }
    // Any other kind, including null, ends in an IllegalLineException carrying the kind's text.
    throw new IllegalLineException(String.valueOf(kind));
  }

  @Override
  protected Icon iconForValue(Object value) {return iconFor((Row)value);}
}
