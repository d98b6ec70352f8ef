/*
 * Shows a dialog listing the refs from the context's options model. It has add, edit, checkout and
 * delete buttons, a further Options popup button and a popup menu. create builds the panel and
 * registers it as a context listener while the confirm call runs, removing it in a finally block.
 * While registered, buildLogMessage enables the list's selection only when the context is not
 * busy. Disposing the dialog fires one more selection change on the ref selector.
 */
package norterex;

import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

final class OptionsPanel extends DialogPanel implements Refreshable2 {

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
    f.setWindowBounds(windowBounds);
    action.addListener(f);
    // Run once before showing, so the selection's enabled state matches the context's busy flag
    // instead of the disabled start set in the constructor.
    f.buildLogMessage();

    try {
      Dialogs.isConfirmed(f, action.getParentWindow());
    } finally {
      // Removal sits in finally so the panel stops listening to the context even if showing the
      // dialog throws.
      action.removeListener(f);
    }

    return f;
  }

  private OptionsPanel(ActionContext3 action, TablePanel listener) {
    this.context = Checks.notNull(action);
    this.optionsModel = action.getOptionsModel();
    this.settingsPanel = RefSelector.create(true, true, true, Collections.<String>emptyList(), action.getRefSource(), listener);
    this.settingsPanel.setItems(this.optionsModel.getItems());
    // Selection starts disabled; buildLogMessage turns it on once the context is idle.
    this.settingsPanel.getSelectionWrapper().setEnabled(false);

    setDialogTitle(Platform.getOptionsTitle());
  }

  // **************************************************************************
  // public API
  // **************************************************************************

  public void buildLogMessage() {
    this.settingsPanel.getSelectionWrapper().setEnabled(!this.context.isBusy());
  }

  // **************************************************************************
  // DialogPanel implementation
  // **************************************************************************

  @Override
  protected JComponent createContent() {
    // Add, edit and checkout each get their own selection model from the selector, while delete is
    // built without one.
    final AddBranchAction addBranchAction =
      new AddBranchAction(this.settingsPanel.createSelectionModel(), this.optionsModel, this, this.context.getParentWindow(), this.settingsPanel.getSelectionWrapper());
    final EditRefAction editAction =
      new EditRefAction(this.settingsPanel.createSelectionModel(), this.optionsModel, this, this.context.getParentWindow(), this.settingsPanel.getSelectionWrapper());
    // Only the edit action listens to the selector. Delete is registered as a selector action. Add
    // is reachable only through its button, and checkout through its button and the popup menu.
    this.settingsPanel.addListener(editAction);
    final DeleteRefAction deleteAction =
      new DeleteRefAction(this.optionsModel, this, this.context.getParentWindow(), this.settingsPanel.getSelectionWrapper());
    this.settingsPanel.addAction(deleteAction);
    final CheckoutRefAction checkoutAction =
      new CheckoutRefAction(this.optionsModel, this, this.settingsPanel.createSelectionModel(), this.settingsPanel.getSelectionWrapper(), this.context.getParentWindow());
    PopupButton menu = new PopupButton("Options");
    // The Options popup's model is registered as a selector listener, so it receives the same
    // selection events as the actions.
    this.settingsPanel.addListener(menu.getModel());

    // All five buttons get mnemonics in one assigner pass, committed by flush before layout.
    MnemonicAssigner v = MnemonicAssigner.create();
    AbstractButton addButton = v.addButton(ActionButtonFactory.createButton(addBranchAction));
    AbstractButton editButton = v.addButton(ActionButtonFactory.createButton(editAction));
    AbstractButton checkoutButton = v.addButton(ActionButtonFactory.createButton(checkoutAction));
    AbstractButton deleteButton = v.addButton(ActionButtonFactory.createButton(deleteAction));
    AbstractButton moreButton = v.addButton(menu.createButton());
    v.flush();

    MenuBuilder2 menuBuilder = new MenuBuilder2(false);

    menuBuilder.addAction(editAction);
    menuBuilder.addAction(checkoutAction);
    menuBuilder.updateSeparatorState();
    menuBuilder.addAction(deleteAction);

    // The popup menu holding edit, checkout and delete is attached to the selector through a
    // PopupMenuTrigger.
    this.settingsPanel.addListener(new PopupMenuTrigger(menuBuilder.getMenu().getPopupMenu()));

    // The grid has a fill column for the list, a gap and a button column, then five rows separated
    // by row and paragraph gaps, ending in a fill row.
    final FormBuilder layout = new FormBuilder();
    layout.addFillColumn();

    layout.addColumnGap();
    layout.addColumn();

    layout.addRow();
    layout.addRowGap();

    layout.addRow();
    layout.addRowGap();

    layout.addRow();
    layout.addParagraphGap();

    layout.addRow();
    layout.addParagraphGap();

    layout.addRow();
    layout.addFillRow();

    // Read as row then column, the list spans all ten grid rows in column 0. The five buttons take
    // the even rows 0 to 8 of column 2, leaving the gap rows between them empty.
    layout.add(this.settingsPanel.createComponent(false, 15, 500), 0, 0, 10, 1);

    layout.add(addButton, 0, 2);
    layout.add(editButton, 2, 2);
    layout.add(checkoutButton, 4, 2);
    layout.add(deleteButton, 6, 2);
    layout.add(moreButton, 8, 2);
    return layout.build();
  }

  @Override
  protected void onDispose() {
    super.onDispose();
    // After the base disposal, a selection change is fired so selector listeners are notified once
    // more after the dialog is gone.
    this.settingsPanel.fireSelectionChanged();
  }

  /**
   * Binds the command runner to a TextAppender for the command in the context's callbacks, then
   * adds an action created by the selector.
   */
  public void addOption(CommandRunner cx, String command) {
    final Callbacks actionModel = this.context.getCallbacks();
    actionModel.bind(cx, new TextAppender(command));
    actionModel.addAction(this.settingsPanel.createAction());
  }
}
