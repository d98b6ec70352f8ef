/*
 * Panel that asks how to switch branch: merge changes from the tracking branch, which is
 * preselected, or throw away local changes. The dialog can't be cancelled and its primary button
 * is named Switch.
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
    super.setTitle( Platform.getSwitchBranchTitle() );
    super.getPrimaryLoader().setName("Switch");
  }

  @Override
  protected JComponent createPanel() {
    // Both options go to one assigner before flush, so mnemonics are assigned over both labels
    // together.
    MnemonicAssigner assigner = MnemonicAssigner.create();
    mergeOption.addTo( assigner );
    discardOption.addTo( assigner );
    assigner.flush();

    FormBuilder panel= new FormBuilder();
    panel.getHeightGap();
    panel.getLeftGap();
    panel.getWidthGap();
    panel.getLeftGap();

    panel.add( mergeOption.getComponent(), 0, 0, 1, 1, true, true, true, false );
    panel.add( discardOption.getComponent(), 2, 0, 1, 1, true, true, true, false );
    return panel.getComponent();
  }

  public boolean isMergeSelected() {
    return mergeOption.isSelected();
  }

  public boolean isDiscardSelected() {
    return discardOption.isSelected();
  }
  
}
