package norterex;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * Binds the actions of a two-way compare window under the ids of {@link CompareActions} and builds
 * its menu bar and tool bar. The actions are registered from initialize to dispose; while they
 * are, every flush of the binding registry applies the window's key bindings to them again.
 */
final class MainLayout implements Callback4 {
  private final AbstractMainWindow window;
  private final CachedLoader settings;
  private final AppFrame frame;
  private final CommandAction saveAction;
  private final ActionBinding binding;

  /**
   * The save action may be null for a window that cannot save. The settings are the window's
   * compare settings, whose flags the view actions toggle.
   */
  MainLayout(ParentWindow displayer, CachedLoader settings, DiffBackgroundColors colors, AbstractMainWindow window,
             RepositoryContext6 firstSource, RepositoryContext6 secondSource, String subtitle,
             ActionDecorator keyBindings, BindingRegistry registry, AppFrame frame, CommandAction saveAction,
             ActionContext2 searchOptions) {
    this.window = Checks.notNull(window);
    this.settings = Checks.notNull(settings);
    this.frame = Checks.notNull(frame);
    this.saveAction = saveAction;
    this.binding = new ActionBinding(CompareActions.getContext(), registry, keyBindings);
    // The actions are made here, so the menu bar and tool bar can be built before initialize.
    final MergePanel panel = window.getDiffModel();
    final CompareSettings3 options = (CompareSettings3) settings.load();
    final RepoHolder focus = panel.getCaretModel();

    if (saveAction != null) {
      binding.addTask(CompareActions.SAVE, saveAction);
    }
    binding.addTask(RememberedFrame.closeAction, frame.newWindowTask());
    binding.addTask(ActionShortcuts.UNDO, new HistoryCommitAction(focus));
    binding.addTask(ActionShortcuts.REDO, new RepositoryCommitAction(focus));
    binding.addTask(ActionShortcuts.CUT, new CutAction(focus));
    binding.addTask(ActionShortcuts.COPY, new CopyAction(focus));
    binding.addTask(ActionShortcuts.PASTE, new PasteAction(focus));
    binding.addTask(CompareActions.TAKE_LEFT, panel.getLeftEditorHelper());
    binding.addTask(CompareActions.TAKE_RIGHT, panel.getRightEditorHelper());
    binding.addTask(CompareActions.PREVIOUS_CHANGE, panel.getPrevDiffAction());
    binding.addTask(CompareActions.NEXT_CHANGE, panel.getNextDiffAction());
    binding.addTask(CompareActions.IGNORE_WHITESPACES, new ToggleSettingAction(this, options.getIgnoreWhitespacesFlag()));
    binding.addTask(CompareActions.IGNORE_CASE_CHANGE, new ToggleSettingAction(this, options.getIgnoreCaseChangesFlag()));
  }

  /**
   * Registers the actions, which applies the key bindings to them at once.
   */
  public void initialize() {
    binding.register();
  }

  /**
   * A toggled view setting is stored and the comparison runs again with it.
   */
  public void invoke() {
    settings.save();
    window.execute();
  }

  /**
   * The menus of {@link CompareActions}; the Window menu is filled by the frame.
   */
  public JMenuBar buildMenuBar(AppFrame owner) {
    return CompareActions.getMenuGroup().createMenuBar(binding.getItems(), owner.createCloseHandler());
  }

  /**
   * The tool bar below the panes: save, then the two change steps.
   */
  public JComponent getFooter() {
    final ToolBarBuilder2 toolBar = ToolBarBuilder2.create("compare", false);
    if (saveAction != null) {
      toolBar.addButton(saveAction);
      toolBar.startGroup();
    }
    final MergePanel panel = window.getDiffModel();
    toolBar.addButton(panel.getPrevDiffAction());
    toolBar.addButton(panel.getNextDiffAction());
    return toolBar.getComponent();
  }

  /**
   * Unregisters the actions.
   */
  public void dispose() {
    binding.unregister();
  }
}
