/*
 * Comparison window for two repository files, built on AbstractMainWindow. openDiff hands window
 * creation to the event dispatch thread. The constructor titles the window from both names and
 * creates the save action. That save action is both the filter model and the canProceed check.
 * loadSources builds a ComparisonResult for each new pair of sources, registers it, and enables
 * the save action.
 */
package norterex;

/**
 * Editor for two files.
 */
public final class FileComparison extends AbstractMainWindow {

  //######################################################################################################################
  // Fields
  //
  private final SaveFilesAction diffAction;
  private ParentWindow menuHelper;

  //######################################################################################################################
  // Constructor
  //

  public static void openDiff(final RepositoryContext6 pA, final RepositoryContext6 pB,
        final AppFrame pRememberedFrame, final CompareSettings3 pViewOptions, final TextSettings pSyncOptions,
        final BindingRegistry pAppCommands, final ActionDecorator pSettings,
        final FrameObserver pSource, final WindowBounds pBounds) {
    // Runs on the event dispatch thread, so openDiff may be called from any thread.
    EdtUtil.runOnEdt(new OpenWindowRunnable(pRememberedFrame, pA, pB, pViewOptions,
        pSyncOptions, pAppCommands, pSettings, pSource, pBounds));
  }

  public FileComparison(final RepositoryContext6 pA, final RepositoryContext6 pB, final ParentWindow pRememberedFrame,
        final CompareSettings3 pViewOptions, final TextSettings pSyncOptions,
        final BindingRegistry pAppCommands, final ActionDecorator pSettings,
        final FrameObserver pSource) {
    // Title has the form "[a.txt] - [b.txt]" for sources named a.txt and b.txt.
    super(pA, pB, "[" + pA.getName() + "] - [" + pB.getName() + "]", "", pRememberedFrame,
    		pViewOptions, pSyncOptions, pAppCommands, pSettings, pSource);

    menuHelper = pRememberedFrame;
    // The save action is built from both sides' settings and from this window's diff model and
    // displayer.
    diffAction = new SaveFilesAction(pA.getSettings(), pB.getSettings(), this, getDiffModel(), getDisplayer());
  }

  //######################################################################################################################
  // Overridden methods
  //


  /**
   * @return The comparison operation that may be run on the files.
   */
  @Override
  protected CommandAction createFilterModel() {
    return diffAction;
  }

  /**
   * @see AbstractMainWindow#canProceed()
   */
  @Override
  protected boolean canProceed() {
    // Whether the window may proceed depends only on buildLogMessage of the save action.
    return diffAction.buildLogMessage();
  }

  /**
   * @see AbstractMainWindow#loadSources(norterex.RepositoryContext6, norterex.RepositoryContext6)
   */
  @Override
  protected void loadSources(final RepositoryContext6 pNewA, final RepositoryContext6 pNewB) {

    // The parent window from the constructor is used only for the first comparison and afterwards
    // falls back to getDisplayer().
    final ComparisonResult syncHelper
    	= ComparisonResult.create(pNewA.getConfig(), pNewB.getConfig(),
        pNewA.getIndex(),
        pNewB.getIndex(), menuHelper != null ? menuHelper : getDisplayer());
    menuHelper = null;

    // Each flag is false for a side whose getSettings() returns null.
    addChange(pNewA.getSettings() != null, pNewB.getSettings() != null, syncHelper, getDiffModel());

    // The save action is enabled after each successful load.
    diffAction.setEnabled(true);
  }
}
