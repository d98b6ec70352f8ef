/*
 * Handles filtered file results. When none remain, it shows an empty-result dialog. Otherwise it
 * lets the user pick from them in a choice dialog and, if confirmed, adds the selection as a new
 * stage with the stored callback.
 */
package norterex;

class ResultHandler extends FilteredItemTask
{
  final ActionContext3   owner;
  final Callbacks                callback;
  final SequenceStage parent;

  ResultHandler(SequenceStage parent, ItemIterator iterator, ItemFilter filter, ActionContext3 parentPanel,
                                    ActionContext3 owner,
                                    Callbacks callback)
  {
    super(iterator, filter, parentPanel);

    this.parent = parent;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  protected void onResult(FileSnapshot iterator)
  {
    ParentWindow    parentWindow = this.owner.getParentWindow();
    ChoiceDialogPanel panel       = new ChoiceDialogPanel(StageDialogTexts.getTitle(), StageDialogTexts.getHeader(), StageDialogTexts.getDescription(), StageDialogTexts.getOptionLabel());
    // The panel is bound to the parent's host before the emptiness check, even when it is never
    // shown.
    panel.handle(this.parent.host);
    if (iterator.isEmpty())
      Dialogs.showDialog2(StageDialogTexts.getTitle(), StageDialogTexts.getEmptyMessage(), null, parentWindow);
    else
    {
      panel.applyState(iterator);
      if (!Dialogs.isConfirmed(panel, parentWindow))
        return;
      this.parent.addStage(panel.getSelected(), this.callback);
    }
  }
}
