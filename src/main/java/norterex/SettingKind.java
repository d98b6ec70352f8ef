/*
 * Enumeration value carrying a small and a large icon. getIcon returns the small one unless the
 * Apple look and feel is active or the system property asks for large icons.
 */
package norterex;

import javax.swing.Icon;

public final class SettingKind extends EnumValue {
  SettingKind(String name, Icon smallIcon, Icon largeIcon) {
    super(name);
    this.smallIcon = smallIcon;
    this.largeIcon = largeIcon;
  }

  public Icon getIcon() {
    final boolean shouldUseLargeIcons =
        Platform2.isAppleLookAndFeel() ||
        Boolean.getBoolean("q.messageDialogs.largeIcon");
    if (!shouldUseLargeIcons) return smallIcon;
    else {
      // With no large icon, the dialogs' default large icon is used, and the small icon is the
      // fallback.
      if (largeIcon==null) {
        final Icon defaultIcon = Dialogs.getLargeIcon();
        return defaultIcon!=null ? defaultIcon : smallIcon;
      }
      // Builds a 64x64 image with the large icon as background. The dialogs' small icon, if any,
      // is drawn at 32,32, the lower-right quarter.
      final IconImage icon = new IconImage(64, 64);
      final IconSettings background = icon.addLayer();
      background.setIcon(largeIcon);
      // This local shadows the field, so the overlay is the dialogs' default small icon, not this
      // kind's.
      final Icon smallIcon = Dialogs.getSmallIcon();
      if (smallIcon!=null) {
        final IconSettings foreground = icon.addLayer();
        foreground.setIcon(smallIcon);
        foreground.setLocation(32, 32);
      }
      return icon;
    }
  }
  
  private final Icon smallIcon;
  private final Icon largeIcon;
}
