/*
 * Form base that places a subclass-supplied content panel, and an optional button bar, inside the
 * current dialog insets. In initUi, createButton fills a ButtonBarBuilder and returns the default
 * button, then createPanel builds the layout from that same builder.
 */
package norterex;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class ButtonPanelForm extends Form {

  private JButton button;
  private JComponent panel;

  protected abstract JButton createButton(ButtonBarBuilder builder);

  @Override
  public JComponent createContent() {
    // initUi must run first, which also sets the default button.
    Checks.notNullWithMessage(panel, "initForm not called");
    return panel;
  }

  @Override
  protected void initUi() {
    ButtonBarBuilder builder = new ButtonBarBuilder();
    button = createButton(builder);
    panel = createPanel(builder, Metrics.getCurrent());
  }

  @Override
  public final JButton getDefaultButton() {
    return button;
  }

  protected JComponent createPanel(ButtonBarBuilder builder, Metrics metrics) {
    Insets insets = metrics.getDialogInsets();
    JComponent buttonBar = builder.buildPanel();
    // A null bar from buildPanel gives a layout with just the content at cell (1, 1); otherwise
    // the bar is added at cell (3, 1) beside the content, with the metrics' group gap also passed
    // to the layout.
    if (buttonBar == null) {
      FormLayout l1 = new FormLayout();
      l1.getBottomGap(insets.left);
      l1.getHeightGap();
      l1.getBottomGap(insets.right);
      l1.getLeftGap(insets.top);
      l1.getRightGap();
      l1.getLeftGap(insets.bottom);
      l1.add(createPanel(), 1, 1);
      return l1.getComponent();
    } else {

      FormLayout l2 = new FormLayout();
      l2.getBottomGap(insets.left);
      l2.getHeightGap();
      l2.getBottomGap(insets.right);
      l2.getLeftGap(insets.top);
      l2.getRightGap();
      l2.getLeftGap(metrics.getGroupGap());
      l2.getLeftGap();
      l2.getLeftGap(insets.bottom);
      l2.add(createPanel(), 1, 1);
      l2.add(buttonBar, 3, 1);
      return l2.getComponent();
    }
  }

  /**
   * The default layout calls this for its content cell, so a subclass must override either this or
   * createPanel(builder, metrics).
   */
  protected JComponent createPanel() {
    throw new UnsupportedOperationException("createPanel needs to be overridden");
  }
}
