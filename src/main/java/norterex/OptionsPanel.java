/*
 * Builds and shows a branch browser dialog for the selected local node. create registers the panel
 * as a context listener only while the dialog is open, so buildLogMessage can enable the ref list
 * whenever the context is not busy. createPanel makes the add, rename, delete and checkout
 * actions, which all share the settings panel's selection wrapper, and sets up their buttons and
 * the right-click menu. addOption queues a command and then a new action from the settings panel
 * on the context's work queue.
 */
package norterex;

import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

final class OptionsPanel extends AbstractToolbarButton implements Refreshable2 {

  // **************************************************************************
  // fields
  // **************************************************************************

  private final Entry optionsModel;
  private final RefSelector settingsPanel;
  private final ActionContext3 context;

  // **************************************************************************
  // init
  // **************************************************************************

  public static OptionsPanel create(ActionContext3 action, WindowBounds windowBounds, TablePanel listener) {
    OptionsPanel f = new OptionsPanel(action, listener);
    // The bounds are set and the listener added before the dialog is shown, so any busy-state
    // change while it is open reaches buildLogMessage.
    f.setWindowBounds(windowBounds);
    action.addListener(f);
    // This call sets the starting enablement from the context's current busy flag, because the
    // constructor always leaves the list disabled.
    f.buildLogMessage();

    try {
      Dialogs.isConfirmed(f, action.getCallbacks());
    } finally {
      action.removeListener(f);
    }

    return f;
  }

  private OptionsPanel(ActionContext3 action, TablePanel listener) {
    this.context = Checks.notNull(action);
    this.optionsModel = action.getSelectedLocalNode();
    this.settingsPanel = RefSelector.create(true, true, true, Collections.<String>emptyList(), action.getDataSource(), listener);
    // The ref store of the selected node becomes the list's listener, so the refs shown are those
    // of that node.
    this.settingsPanel.setListener(this.optionsModel.getRefStore());
    this.settingsPanel.getSelectionWrapper().setEnabled(false);

    setTitle(Platform.getBranchBrowserTitle());
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  public void buildLogMessage() {
    // The list is enabled only while the context is not busy; busy true disables it, busy false
    // enables it.
    this.settingsPanel.getSelectionWrapper().setEnabled(!this.context.isBusy());
  }

  // **************************************************************************
  // AbstractToolbarButton implementation
  // **************************************************************************

  @Override
  protected JComponent createPanel() {
    final AddBranchAction addBranchAction =
      new AddBranchAction(this.settingsPanel.createSelectionModel(), this.optionsModel, this, this.context.getCallbacks(), this.settingsPanel.getSelectionWrapper());
    final RenameBranchAction editAction =
      new RenameBranchAction(this.settingsPanel.createSelectionModel(), this.optionsModel, this, this.context.getCallbacks(), this.settingsPanel.getSelectionWrapper());
    // A double-click on a ref starts the rename action, the same action as the edit button.
    this.settingsPanel.installDoubleClick(editAction);
    final DeleteRefAction deleteAction =
      new DeleteRefAction(this.optionsModel, this, this.context.getCallbacks(), this.settingsPanel.getSelectionWrapper());
    this.settingsPanel.addAction(deleteAction);
    final SwitchBranchAction2 checkoutAction =
      new SwitchBranchAction2(this.optionsModel, this, this.settingsPanel.createSelectionModel(), this.settingsPanel.getSelectionWrapper(), this.context.getCallbacks());
    PopupButton menu = new PopupButton("Options");
    // The overflow Options button gets its entries from the settings panel itself rather than from
    // the actions built here.
    this.settingsPanel.populateMenu(menu.getModel());

    MnemonicAssigner v = MnemonicAssigner.create();
    AbstractButton addButton = v.addButton(ActionButtonFactory.createButton(addBranchAction));
    AbstractButton editButton = v.addButton(ActionButtonFactory.createButton(editAction));
    AbstractButton checkoutButton = v.addButton(ActionButtonFactory.createButton(checkoutAction));
    AbstractButton deleteButton = v.addButton(ActionButtonFactory.createButton(deleteAction));
    AbstractButton moreButton = v.addButton(menu.createButton());
    v.flush();

    // The right-click menu holds edit and checkout, then a separator, then delete. The add action
    // is reachable only from its button.
    MenuBuilder2 menuBuilder = new MenuBuilder2(false);

    menuBuilder.addAction(editAction);
    menuBuilder.addAction(checkoutAction);
    menuBuilder.updateSeparatorState();
    menuBuilder.addAction(deleteAction);

    this.settingsPanel.setPopupProvider(new PopupMenuHolder(menuBuilder.getMenu().getPopupMenu()));

    final FormBuilder layout = new FormBuilder();
    layout.addFillColumn();

    layout.addGapColumn();
    layout.addLabelColumn();

    layout.addRow();
    layout.addRelatedGapRow();

    layout.addRow();
    layout.addRelatedGapRow();

    layout.addRow();
    layout.addUnrelatedGapRow();

    layout.addRow();
    layout.addUnrelatedGapRow();

    layout.addRow();
    layout.getRightGap();

    // The ref list spans 10 columns in the first row; the five buttons follow on row 2 at columns
    // 0, 2, 4, 6 and 8.
    layout.add(this.settingsPanel.buildComponent(false, 15, 500), 0, 0, 10, 1);

    layout.add(addButton, 0, 2);
    layout.add(editButton, 2, 2);
    layout.add(checkoutButton, 4, 2);
    layout.add(deleteButton, 6, 2);
    layout.add(moreButton, 8, 2);
    return layout.build();
  }

  @Override
  protected void onShow() {
    super.onShow();
    // Fires a selection change once the dialog is shown, which loads the refs into the list.
    this.settingsPanel.fireSelectionChanged();
  }

  public void addOption(CommandRunner cx, String command) {
    // The work queue receives the command first and the new settings-panel action second, so the
    // action is queued behind the command.
    final Callbacks actionModel = this.context.getWorkQueue();
    actionModel.handle(cx, new TextAppender(command));
    actionModel.submit(this.settingsPanel.createAction());
  }
}
