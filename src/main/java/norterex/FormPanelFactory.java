package norterex;

import javax.swing.JComponent;

final class FormPanelFactory extends PanelFactoryBase
{
  FormPanelFactory(final String title) {
    super(title);
  }

  @Override
  public JComponent buildPanel(final FormSpec spec)
  {
    final FormLayout layout = new FormLayout();

    final ColumnComponents cc = new ColumnComponents();

    // Gap to the top
    layout.getHeightGap();

    layout.addRow(200, cc);

    layout.getHeightGap();

    layout.addRow(200, cc);

    layout.getHeightGap();

    layout.getLeftGap();
    layout.getCenterGap();
    layout.getRightGap();

    // Left column
    layout.add(spec.getTitleLabel(), 0, 1);
    layout.add(spec.getDescriptionComponent(), 0, 3);

    // Right column
    layout.add(spec.getNameField(), 2, 0);
    layout.add(spec.getSelector().getComponent(), 2, 1);
    layout.add(spec.getHintLabel(), 2, 2);
    layout.add(spec.getOptions().getComponent(), 2, 3);
    layout.add(spec.getFooter(), 2, 4);

    return layout.getComponent();
  }
}
