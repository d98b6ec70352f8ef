package norterex;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Builds the actions, the menu bar and the tool bar of a three-way document window. The actions
 * live from init to dispose; while they are registered, every flush of the binding registry
 * applies the window's key bindings to them again.
 */
final class DocumentMenuBuilder implements Transformer, ActionSink {

  public static final ActionId SAVE = ActionId.of("conflictSolver-save");
  public static final ActionId UNDO = ActionId.of("conflictSolver-undo");
  public static final ActionId REDO = ActionId.of("conflictSolver-redo");
  public static final ActionId PREVIOUS_CONFLICT = ActionId.of("conflictSolver-previousConflict");
  public static final ActionId NEXT_CONFLICT = ActionId.of("conflictSolver-nextConflict");
  public static final ActionId VIEW_ALL = ActionId.of("conflictSolver-viewAll");
  public static final ActionId VIEW_LEFT_RIGHT_ABOVE_MERGE = ActionId.of("conflictSolver-viewLeftRightAboveMerge");
  public static final ActionId VIEW_LEFT_MERGE = ActionId.of("conflictSolver-viewLeftMerge");
  public static final ActionId VIEW_MERGE_RIGHT = ActionId.of("conflictSolver-viewMergeRight");

  private final ThreeWayPanel panel;
  private final ParentWindow displayer;
  private final StateListener2 modifiedListener;
  private final ThreeWayController controller;
  private final AppFrame frame;
  private final ActionDecorator keyBindings;
  private final ActionBinding binding;

  private SaveDocumentAction saveAction;
  private CommandAction closeAction;
  private CommandAction undoAction;
  private CommandAction redoAction;
  private ThreeWayController.StepAction previousAction;
  private ThreeWayController.StepAction nextAction;
  private CommandAction[] viewActions;

  DocumentMenuBuilder(ThreeWayPanel panel, ParentWindow displayer, EventHandler2 errorHandler, CachedLoader settings,
                      StateListener2 modifiedListener, ThreeWayController controller, AppFrame frame,
                      ActionDecorator keyBindings, BindingRegistry registry, ActionContext2 searchOptions) {
    this.panel = Checks.notNull(panel);
    this.displayer = Checks.notNull(displayer);
    this.modifiedListener = Checks.notNull(modifiedListener);
    this.controller = Checks.notNull(controller);
    this.frame = Checks.notNull(frame);
    this.keyBindings = Checks.notNull(keyBindings);
    this.binding = new ActionBinding(this, registry, this);
  }

  /**
   * Creates the actions and registers them, which applies the key bindings to them at once.
   */
  public void init() {
    saveAction = new SaveDocumentAction(modifiedListener, displayer);
    saveAction.setName(SaveTexts.getSaveMenuText());
    saveAction.setDescription(SaveTexts.getSaveDescription());
    saveAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ShortcutModifiers.modifierMask));
    saveAction.setEnabled(false);

    closeAction = frame.newWindowTask();
    closeAction.setName(UiMessages.getClose());
    closeAction.setDescription("Close this window.");
    closeAction.setAccelerator(RememberedFrame.closeKeyStroke);

    // Undo and redo follow the history of the focused pane; only the merged document on the right
    // takes edits.
    undoAction = createViewAction(new HistoryCommitAction(panel), EditorStrings.undoLabel(), EditorStrings.undoTooltip());
    redoAction = createViewAction(new RepositoryCommitAction(panel), EditorStrings.redoLabel(), EditorStrings.redoTooltip());

    previousAction = controller.createPreviousAction();
    nextAction = controller.createNextAction();
    controller.addListener(previousAction);
    controller.addListener(nextAction);

    viewActions = new CommandAction[] {
        createViewAction(ViewModeToggle.createFirst(panel), MergeViewLabels.getAllLabel(),
                         MergeViewLabels.getThreeWayDescription()),
        createViewAction(ViewModeToggle.createSecond(panel), MergeViewLabels.getLeftRightAboveMergeLabel(),
                         MergeViewLabels.getLeftRightAboveMergeDescription()),
        createViewAction(ViewModeToggle.createThird(panel), MergeViewLabels.getLeftMergeLabel(),
                         MergeViewLabels.getLeftMergeDescription()),
        createViewAction(ViewModeToggle.createFourth(panel), MergeViewLabels.getMergeRightLabel(),
                         MergeViewLabels.getMergeRightDescription())
    };

    binding.addTask(SAVE, saveAction);
    binding.addTask(RememberedFrame.closeAction, closeAction);
    binding.addTask(UNDO, undoAction);
    binding.addTask(REDO, redoAction);
    binding.addTask(PREVIOUS_CONFLICT, previousAction);
    binding.addTask(NEXT_CONFLICT, nextAction);
    binding.addTask(VIEW_ALL, viewActions[0]);
    binding.addTask(VIEW_LEFT_RIGHT_ABOVE_MERGE, viewActions[1]);
    binding.addTask(VIEW_LEFT_MERGE, viewActions[2]);
    binding.addTask(VIEW_MERGE_RIGHT, viewActions[3]);
    binding.register();
  }

  /**
   * File, Edit, Go To, View and Window menus; the Window menu is handed to the frame, which fills
   * it with the open windows.
   */
  public JMenuBar buildMenuBar(AppFrame owner) {
    final JMenu fileMenu = new JMenu(UiStrings2.file());
    fileMenu.add(ActionButtonFactory.createMenuItem(saveAction));
    fileMenu.addSeparator();
    fileMenu.add(ActionButtonFactory.createMenuItem(closeAction));

    final JMenu editMenu = new JMenu(UiStrings2.edit());
    editMenu.add(ActionButtonFactory.createMenuItem(undoAction));
    editMenu.add(ActionButtonFactory.createMenuItem(redoAction));

    final JMenu goToMenu = new JMenu(UiStrings2.goTo());
    goToMenu.add(ActionButtonFactory.createMenuItem(previousAction));
    goToMenu.add(ActionButtonFactory.createMenuItem(nextAction));

    final JMenu viewMenu = new JMenu(UiStrings2.view());
    for (int i = 0; i < viewActions.length; i++) {
      viewMenu.add(ActionButtonFactory.createPopupItem(viewActions[i]));
    }

    final JMenu windowMenu = new JMenu(UiStrings2.window());
    owner.createCloseHandler().addMenu("window", windowMenu);

    final JMenuBar menuBar = new JMenuBar();
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    final JMenu[] menus = {fileMenu, editMenu, goToMenu, viewMenu, windowMenu};
    for (int i = 0; i < menus.length; i++) {
      menuBar.add(menus[i]);
      mnemonics.addButton(menus[i]);
    }
    mnemonics.flush();
    return menuBar;
  }

  /**
   * The tool bar above the panes: save, then the two conflict steps.
   */
  public JComponent buildFooter() {
    final ToolBarBuilder2 toolBar = ToolBarBuilder2.create("conflictSolver", false);
    toolBar.addButton(saveAction);
    toolBar.startGroup();
    toolBar.addButton(previousAction);
    toolBar.addButton(nextAction);
    return toolBar.getComponent();
  }

  public SaveDocumentAction getSaveAction() {
    return saveAction;
  }

  /**
   * Unregisters the actions and detaches them from the controller and the document.
   */
  public void dispose() {
    binding.unregister();
    controller.removeListener(previousAction);
    controller.removeListener(nextAction);
    saveAction.setDocument(null, null, null);
  }

  /**
   * Gives the action its id when it is added.
   */
  public CommandAction transform(CommandAction action, ActionId id) {
    action.setGroup(id);
    return action;
  }

  /**
   * Applies the window's key bindings, on registration and on every later flush.
   */
  public void accept(CommandAction action) {
    keyBindings.applyTo(action);
  }

  private static CommandAction createViewAction(CommandAction action, String name, String description) {
    action.setName(name);
    action.setDescription(description);
    return action;
  }
}
