/*
 * Action that, for a file snapshot, either reports that there are no files or offers a choice
 * dialog. On confirmation it adds the selection to the parent SequenceStage, together with the
 * stored callback.
 */
package norterex;

class ResultHandler extends BaseAction
{
  final ActionContext3   owner;
  final Callbacks                callback;
  final SequenceStage parent;

  ResultHandler(SequenceStage parent, Matcher2 iterator, ItemFilter filter, ActionContext3 parentPanel,
                                    ActionContext3 owner,
                                    Callbacks callback)
  {
    super(iterator, filter, parentPanel);

    this.parent = parent;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  protected void perform(FileSnapshot iterator)
  {
    ParentWindow    parentWindow = this.owner.getCallbacks();
    ChoiceDialogPanel panel       = new ChoiceDialogPanel(StageStrings.getStageTitle(), StageStrings.getSelectPrompt(), StageStrings.getStageDescription(), StageStrings.getButtonText());
    // The panel is created and given the parent host's bounds even when the snapshot is empty and
    // the panel is never shown.
    panel.setWindowBounds(this.parent.host);
    if (iterator.isEmpty())
      Dialogs.showDialog2(StageStrings.getStageTitle(), StageStrings.getNoFilesMessage(), null, parentWindow);
    else
    {
      panel.applyState(iterator);
      // Cancelling returns before addStage, so the parent's stages stay unchanged.
      if (!Dialogs.isConfirmed(panel, parentWindow))
        return;
      this.parent.addStage(panel.getSelected(), this.callback);
    }
  }
}
