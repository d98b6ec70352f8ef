/*
 * Renders the look-and-feel checkbox icon once for each checked/enabled combination into fixed
 * images, so callers get a static icon chosen only by the enabled and selected flags.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;

public class CheckBoxIcons implements IconStateProvider {
  @NotNull
  private static final Icon checkedIcon = createIcon(true, true);

  @NotNull
  private static final Icon uncheckedIcon = createIcon(false, true);

  @NotNull
  private static final Icon checkedDisabledIcon = createIcon(true, false);

  @NotNull
  private static final Icon uncheckedDisabledIcon = createIcon(false, false);

  @NotNull
  private static final CheckBoxIcons INSTANCE = new CheckBoxIcons();

  @NotNull
  public static CheckBoxIcons getInstance() {return INSTANCE;}

  /**
   * The object argument is ignored. All four icons are built when the class loads, so later
   * look-and-feel changes are not reflected.
   */
  public Icon getIcon(Object object, boolean enabled, boolean selected) {
    if (enabled) {
      return selected ? checkedIcon : uncheckedIcon;
    }
    else {
      return selected ? checkedDisabledIcon : uncheckedDisabledIcon;
    }
  }

  @NotNull
  private static Icon createIcon(boolean selected, boolean enabled) {
    final Icon standardIcon = UIManager.getIcon("CheckBox.icon");
    BufferedImage image =
        new BufferedImage(standardIcon.getIconWidth(), standardIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    // A throwaway JCheckBox carries the selected and enabled state, because the standard checkbox
    // icon paints according to the component it is given.
    JCheckBox checkBox = new JCheckBox();
    checkBox.setBorderPaintedFlat(true);
    checkBox.setSelected(selected);
    checkBox.setEnabled(enabled);
    final Graphics2D graphics = image.createGraphics();
    try {
      standardIcon.paintIcon(checkBox, graphics, 0, 0);
    }
    finally {
      graphics.dispose();
    }
    return new ImageIcon(image);
  }
}
