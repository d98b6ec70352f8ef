/*
 * Builds a strip of status items (buttons, labels, icon labels and scale controls) on a
 * FormLayout, with a vertical separator before each item after the first. When
 * Platform2.isMacOs106() and JavaVersion.isJava16OrLater() both hold, the container is a
 * non-floating JToolBar. Otherwise it is a JPanel bordered by the frame insets without the top. On
 * macOS, getComponent widens the separators to 15 pixels and labels use the small font.
 */
package norterex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

public final class ToolBarBuilder {

  // **************************************************************************
  // fields
  // **************************************************************************

  private final FormLayout toolBar;

  // **************************************************************************
  // init
  // **************************************************************************

  public static ScaleControl createBuilder() {
    return new ProgressIndicator();
  }

  public static void applyFont(JComponent comp) {
    if (Platform2.isMacOs()) {
      comp.setFont(UiFonts.getSmallFont());
    }
  }

  public ToolBarBuilder() {
    JComponent c;
    if (Platform2.isMacOs106() && JavaVersion.isJava16OrLater()) {
      final JToolBar toolBar_ = new JToolBar();
      toolBar_.setFloatable(false);
      toolBar_.putClientProperty("Quaqua.ToolBar.style", "bottom"); //$NON-NLS-1$ //$NON-NLS-2$
      c = toolBar_;
    } else {
      c = new JPanel();
      Insets m = Metrics.getCurrent().getFrameInsets();
      // The border keeps the frame's left, right and bottom insets but drops the top one.
      m.top = 0;
      c.setBorder(new EmptyBorder(m));
    }

    toolBar = new FormLayout(c);

    toolBar.getLeftGap();
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  public JComponent getComponent() {
    if (Platform2.isMacOs()) {
      // The widening runs each time the component is fetched. It covers every separator added so
      // far; ones added later keep their default width until the next call.
      setSpace(15);
    }
    return toolBar.getComponent();
  }

  public EntryListener addButton(String buttonText) {
    final StatusPanel button = new StatusPanel(buttonText);
    addSpacedComponent(button, true);
    return button;
  }

  public LabelSettable addLabel(String text) {
    // A plain label is a labelled item with a null tooltip.
    return addButtonWithTip(text, null);
  }

  public LabelSettable addButtonWithTip(String text, String tip) {
    final TruncatingLabel label = new TruncatingLabel();
    applyFont(label);
    label.setToolTipText(tip);

    final LabelHolder labelHolder = LabelHolder.createCentered(text, label);
    addSpacedComponent(labelHolder, false);
    return labelHolder;
  }

  public LabelHolder addIconButton(String text, Icon icon) {
    final TruncatingLabel label = new ToolTipHolder(this);
    // A non-null tooltip text, even an empty one, registers the label with Swing's tooltip
    // manager, so tooltips can be supplied for it later.
    label.setToolTipText(""); //$NON-NLS-1$
    label.setIcon(icon);
    applyFont(label);

    final LabelHolder labelHolder = LabelHolder.createTrailing(text, label);
    addSpacedComponent(labelHolder, false);
    return labelHolder;
  }

  public ScaleControl addComponent(ScaleControl bar) {
    addSpacedComponent(bar, false);
    return bar;
  }

  // **************************************************************************
  // implementation
  // **************************************************************************

  private void addSpacedComponent(ComponentSource comp, boolean isButtonText) {
    // A separator is added only when the layout already has a column, so separators fall between
    // items and never before the first.
    if (this.toolBar.getLastColumn() >= 0) {
      this.toolBar.add(createSeparator(), 0, this.toolBar.getHeightGap());
    }
    // Button items use the layout's bottom gap; labels and other components use the height gap.
    this.toolBar.add(comp.getComponent(), 0, isButtonText ? this.toolBar.getBottomGap() : this.toolBar.getHeightGap());
  }

  private void setSpace(int space) {
    // The separators between the items take the given width, so the items stand that far apart.
    final Component[] components = toolBar.getComponent().getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof JSeparator) {
        final JSeparator separator = (JSeparator)components[i];
        // Only the width changes, so with 15 each separator becomes 15 pixels wide at its existing
        // preferred height.
        separator.setPreferredSize(new Dimension(space, separator.getPreferredSize().height));
      }
    }
  }

  private static JSeparator createSeparator() {
    final JSeparator separator = new JToolBar.Separator();
    // A JToolBar.Separator is used even in the JPanel variant, turned vertical to divide items
    // that sit side by side.
    separator.setOrientation(JSeparator.VERTICAL);
    return separator;
  }
}
