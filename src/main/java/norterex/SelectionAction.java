/*
 * Runs a text search in the editor selected in the toolbar. perform shows a settings dialog seeded
 * with the memorized options and the selected text, stores the confirmed settings in pendingChange
 * and searches with flag true. commitChange reuses pendingChange for later searches and drops it
 * when find reports no match. Enablement follows whether an editor is selected, and each refresh2
 * call from the observed toolbar recomputes it.
 */
package norterex;

public final class SelectionAction extends CommandAction implements Refreshable {
  private final CommandAction firstAction;
  private final CommandAction secondAction;
  private final FocusGroup editorHolder;
  private final ParentWindow dialogParent;
  private final ActionContext2 source;
  private final ViewModel context;
  TextSearcher pendingChange;
  private boolean running;

  public SelectionAction(RepoHolder repoHolder, ActionContext2 source, ViewModel context, ParentWindow dialogParent) {
    Checks.notNull(repoHolder);
    this.source = Checks.notNull(source);
    this.context = Checks.notNull(context);
    this.dialogParent = Checks.notNull(dialogParent);
    this.editorHolder = repoHolder.getToolbar();
    // Both sub-actions must exist before addObserver and updateEnabled, because updateEnabled sets
    // their enabled state.
    firstAction = createAction(true);
    secondAction = createAction(false);
    this.editorHolder.addObserver(this);
    updateEnabled();
  }

  public void perform() {
    Context3 selected = editorHolder.getSelectedComponent();
    Checks.notNull(selected);
    SearchOptions memorized = source.getTargetRef();
    SettingsPanel panel = new SettingsPanel(context);
    panel.applyState(memorized);
    panel.setFirstLine(selected.getSelectedText());

    if (!Dialogs.isConfirmed(panel, dialogParent)) return;

    // Settings are saved only after the dialog is confirmed; a cancel leaves the memorized state
    // and pendingChange untouched.
    panel.saveState(memorized, source.getCount());
    pendingChange = panel.getSettings();
    commitChange(true);
  }

  public void refresh2() {
    updateEnabled();
  }

  public CommandAction buildLogMessage() {
    return firstAction;
  }

  public CommandAction getSecondAction() {
    return secondAction;
  }

  private CommandAction createAction(boolean flag) {
    return new ConditionalAction2(this, flag);
  }

  void commitChange(boolean flag) {
    // The running flag makes a nested call during a search return at once; finally clears it even
    // when find throws.
    if (running) {
      return;
    }
    running = true;
    try {
      Context3 selected = editorHolder.getSelectedComponent();
      Checks.notNull(selected);
      if (!pendingChange.find(selected, flag)) {
        Dialogs.showDialog2(EditorStrings.findTextTitle(), EditorStrings.noMoreOccurrencesMessage(), null, dialogParent);
        pendingChange = null;
      }
    } finally {
      running = false;
    }
  }

  private void updateEnabled() {
    boolean flag = editorHolder.getSelectedComponent() != null;
    setEnabled(flag);
    firstAction.setEnabled(flag);
    secondAction.setEnabled(flag);
  }
}
