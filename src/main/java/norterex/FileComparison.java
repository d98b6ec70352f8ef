/*
 * Shows two CompareSides under a title built from both titles and uses a SaveFilesAction as its
 * compare action. openDiff schedules the window's creation on the event thread through an
 * OpenWindowRunnable. After each comparison, onCompared builds a SyncHelper from the new contents
 * and content types, sets up both sides (passing whether each side has a file) and enables the
 * action.
 */
package norterex;

/**
 * Editor for two files.
 */
public final class FileComparison extends AbstractComparePanel {

  //######################################################################################################################
  // Fields
  //
  private final SaveFilesAction diffAction;
  /**
   * Holds the window given at construction until the first onCompared uses it once and clears it.
   * Later comparisons fall back to getParentWindow().
   */
  private ParentWindow menuHelper;

  //######################################################################################################################
  // Constructor
  //

  public static void openDiff(final CompareSide pA, final CompareSide pB,
        final AppFrame pRememberedFrame, final DiffViewOptions pViewOptions, final SyncOptions pSyncOptions,
        final BindingRegistry pAppCommands, final DiffSettings pSettings,
        final DiffSource pSource, final WindowBounds pBounds) {
    EdtUtil.runOnEdt(new OpenWindowRunnable(pRememberedFrame, pA, pB, pViewOptions,
        pSyncOptions, pAppCommands, pSettings, pSource, pBounds));
  }

  public FileComparison(final CompareSide pA, final CompareSide pB, final ParentWindow pRememberedFrame,
        final DiffViewOptions pViewOptions, final SyncOptions pSyncOptions,
        final BindingRegistry pAppCommands, final DiffSettings pSettings,
        final DiffSource pSource) {
    // Titles "a.txt" and "b.txt" give the title "[a.txt] - [b.txt]".
    super(pA, pB, "[" + pA.getTitle() + "] - [" + pB.getTitle() + "]", "", pRememberedFrame,
    		pViewOptions, pSyncOptions, pAppCommands, pSettings, pSource);

    menuHelper = pRememberedFrame;
    diffAction = new SaveFilesAction(pA.getFile(), pB.getFile(), this, getCompareContext(), getParentWindow());
  }

  //######################################################################################################################
  // Overridden methods
  //


  /**
   * @return The comparison operation that may be run on the files.
   */
  @Override
  protected CommandAction getCompareAction() {
    return diffAction;
  }

  /**
   * @see AbstractComparePanel#preprocessFiles()
   */
  @Override
  protected boolean preprocessFiles() {
    // Preprocessing is delegated to the action, and its boolean result is passed back to the base
    // class.
    return diffAction.buildLogMessage();
  }

  /**
   * @see AbstractComparePanel#onCompared(norterex.CompareSide, norterex.CompareSide)
   */
  @Override
  protected void onCompared(final CompareSide pNewA, final CompareSide pNewB) {

    final SyncHelper syncHelper
    	= SyncHelper.create(pNewA.getContent(), pNewB.getContent(),
        pNewA.getContentType(),
        pNewB.getContentType(), menuHelper != null ? menuHelper : getParentWindow());
    menuHelper = null;

    setupSides(pNewA.getFile() != null, pNewB.getFile() != null, syncHelper, getCompareContext());

    // The action is enabled here, after the sides have been set up with the new contents.
    diffAction.setEnabled(true);
  }
}
