package norterex;

import javax.swing.JComponent;

final class FormPanelFactory extends PanelLayout
{
  FormPanelFactory(final String title) {
    super(title);
  }

  @Override
  public JComponent createView(final MergePanel spec)
  {
    final FormLayout layout = new FormLayout();

    final ColumnComponents cc = new ColumnComponents();

    // Fixed columns for the scroll bars and the navigator; the two text columns share the width
    layout.getBottomGap();

    layout.getHeightGap(200, cc);

    layout.getBottomGap();

    layout.getHeightGap(200, cc);

    layout.getBottomGap();

    layout.getLeftGap();
    layout.getCenterGap();
    layout.getRightGap();

    // Left column
    layout.add(spec.getLeftComponent(), 0, 1);
    layout.add(spec.getRightComponent(), 0, 3);

    // Right column
    layout.add(spec.getLeftWrapper(), 2, 0);
    layout.add(spec.getLeftPane().getScrollPane(), 2, 1);
    layout.add(spec.getNavigator(), 2, 2);
    layout.add(spec.getRightPane().getScrollPane(), 2, 3);
    layout.add(spec.getRightWrapper(), 2, 4);

    return layout.getComponent();
  }
}
