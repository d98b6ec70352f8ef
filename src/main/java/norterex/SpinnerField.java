package norterex;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Whole-number field: a label followed by a spinner limited to a range.
 */
final class SpinnerField {

  /**
   * Label and spinner in one row; the label's mnemonic focuses the spinner.
   */
  static final class Labelled extends JPanel {
    private final JLabel label;

    Labelled(JLabel label, JSpinner spinner) {
      super(new BorderLayout(Metrics.getCurrent().getColumnGap(), 0));
      setOpaque(false);
      this.label = label;
      label.setLabelFor(spinner);
      add(label, BorderLayout.WEST);
      add(spinner, BorderLayout.CENTER);
    }

    public void decorate(MnemonicAssigner assigner) {
      assigner.addLabel(label);
    }
  }

  private final SpinnerNumberModel model;
  private final Labelled labelled;

  /**
   * The value starts at min.
   */
  public static SpinnerField create(String label, int min, int max) {
    return new SpinnerField(label, min, max);
  }

  private SpinnerField(String label, int min, int max) {
    Checks.check(min <= max);
    this.model = new SpinnerNumberModel(min, min, max, 1);
    this.labelled = new Labelled(Formatter.createLabel(label), new JSpinner(model));
  }

  public Labelled getLabelled() {
    return labelled;
  }

  public int getValue() {
    return model.getNumber().intValue();
  }

  /**
   * A value outside the range is clamped to it.
   */
  public void setValue(int value) {
    int min = ((Integer) model.getMinimum()).intValue();
    int max = ((Integer) model.getMaximum()).intValue();
    model.setValue(Integer.valueOf(Math.max(min, Math.min(max, value))));
  }
}
