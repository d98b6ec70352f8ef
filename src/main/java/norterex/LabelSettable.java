package norterex;

import javax.swing.Icon;

/**
 * Allow modification of a label.
 *
 */
public interface LabelSettable extends ComponentSource {

  /**
   * @param text Text to show.
   */
  void setText(final String text);

  /**
   * @param toolTip Tooltip text.
   */
  void setToolTip(final String toolTip);

  /**
   * @param icon Icon to show.
   */
  void setIcon(Icon icon);
  /**
   * Icon shown while the label is disabled.
   */
  void setDisabledIcon(Icon icon);

}
