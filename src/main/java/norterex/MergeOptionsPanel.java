/*
 * Non-cancellable dialog panel for switching branches that offers two options, merging
 * tracking-branch changes or throwing away local ones, with merge preselected; callers read the
 * choice through isMergeSelected and isDiscardSelected.
 */
package norterex;

import javax.swing.JComponent;

final class MergeOptionsPanel extends ButtonPanel {

  private final DateOptions mergeOption;
  private final DateOptions discardOption;
  
  public MergeOptionsPanel() {
    super();
    this.mergeOption= new DateOptions( "Merge changes from tracking branch" );
    mergeOption.setSelected( true );
    this.discardOption= new DateOptions( "Throw away local changes" );
    super.setCancellable( false );
    super.setHeaderText( Platform.getSwitchBranchTitle() );
    super.getOkButton().setText("Switch");
  }

  @Override
  protected JComponent buildContent() {
    MnemonicAssigner assigner = MnemonicAssigner.create();
    mergeOption.addTo( assigner );
    discardOption.addTo( assigner );
    // Both options are registered with the assigner before flush is called.
    assigner.flush();

    GridPanel panel= new GridPanel();
    panel.addFirstRow();
    panel.addGap();
    panel.addRow();
    panel.addGap();

    panel.addCell( mergeOption.getComponent(), 0, 0, 1, 1, true, true, true, false );
    panel.addCell( discardOption.getComponent(), 2, 0, 1, 1, true, true, true, false );
    return panel.buildPanel();
  }

  public boolean isMergeSelected() {
    return mergeOption.isSelected();
  }

  public boolean isDiscardSelected() {
    return discardOption.isSelected();
  }
  
}
