/*
 * Fixed set of three horizontal alignments, each pairing a display label with the matching Swing
 * alignment constant. The apply methods push that constant onto a text field's alignment, a
 * label's alignment or a label's horizontal text position, and toString gives the label.
 */
package norterex;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Alignment {

public static final Alignment LEFT = new Alignment("Left", JLabel.LEFT);
public static final Alignment CENTER = new Alignment("Center", JLabel.CENTER);
public static final Alignment RIGHT = new Alignment("Right", JLabel.RIGHT);

  private final String label;
  private final int alignment;

  /**
   * Private, so LEFT, CENTER and RIGHT are the only instances and can be compared with ==.
   */
  private Alignment(String pLabel, int pAlignment) {
    this.label = pLabel;
    this.alignment = pAlignment;
  }

  /**
   * @see Object#toString()
   */
  @Override
  public String toString() {
    return label;
  }

  public void applyToField(JTextField pField) {
    pField.setHorizontalAlignment(alignment);
  }

  public void applyToLabel(JLabel pLabel) {
    pLabel.setHorizontalAlignment(alignment);
  }

  public void applyTextPosition(JLabel pLabel) {
    pLabel.setHorizontalTextPosition(alignment);
  }

}
