/*
 * Saves the left and right sides of a file pair through their Task sources after the user confirms
 * which sides to write. Each side's Status is asked for changes with a private token object. A
 * side is marked clean with that token only after its write succeeds. The action listens on both
 * status entries, and both its enabled state and the listener's onStateChanged follow whether
 * changes remain.
 */
package norterex;

import java.io.IOException;

/**
 * Saves the changed left and/or right file after confirmation.
 * Enabled if there are changes and a source to save to.
 */
public final class SaveFilesAction
        extends CommandAction implements Refreshable3
{
    private final SaveChangesPanel pending = new SaveChangesPanel();

    private final Task leftSource;
    private final Task rightSource;
    private final SaveListener listener;
    private final ParentWindow owner;

    private final Status leftState;
    private final Status rightState;

    // tokens for the change state of each side
    private final Object leftLock = new Object();
    private final Object rightLock = new Object();

    // current data
    private Config leftData;
    private Config rightData;

    public SaveFilesAction(Task leftSource, Task rightSource, SaveListener listener, FilePair pair, ParentWindow owner)
    {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.listener = listener;
        // Only owner is null-checked; refresh treats a null source as nothing to save to.
        this.owner = (ParentWindow)Checks.notNull(owner);

        leftState = pair.getLeft().getStatus();
        // From here on the action is a listener of each side's status entry.
        leftState.getEntry().addListener(this);

        rightState = pair.getRight().getStatus();
        rightState.getEntry().addListener(this);
    }

    @Override
	public void perform() {
        save(true, true);
    }

    /**
     * Enabled if there are changes and at least one source to save to.
     */
    public void refresh()
    {
        setEnabled(hasChanges() && ((leftSource != null) || (rightSource != null)));
    }

    /**
     * True when there is nothing to save or after a confirmed save; false when the dialog is
     * cancelled or a write fails.
     */
    public boolean buildLogMessage()
    {
        // nothing to be saved, never cancel
        if (!hasChanges()) {
            return true;
        }

        // ask the user whether to save changes
        return save(true, true);
    }

    private boolean hasChanges()
    {
        if (leftState.hasChangesFor(leftLock)) {
            return true;
        }

        return rightState.hasChangesFor(rightLock);
    }

    private boolean save(boolean saveLeft, boolean saveRight)
    {
        final boolean leftHasChanges = leftState.hasChangesFor(leftLock);
        final boolean rightHasChanges = rightState.hasChangesFor(rightLock);

        // A side is preselected only if it was asked for and has changes; for example, a changed
        // left side and a clean right side give (true, false).
        pending.setSelected(saveLeft && leftHasChanges, saveRight && rightHasChanges);

        if (!Dialogs.isConfirmed(pending, owner)) {
            return false;
        }

        // first write left if required
        if (pending.isLeftSelected()) {
            // leftData is replaced by a holder over the writable data before the write, so it
            // keeps the new data even when the write then fails.
            WritableConfig writingData = WritableFactory.create("left", owner, leftData, leftSource.getRoot());
            leftData = new DelegatingHolder(writingData);

            if (!writeSide(leftSource, leftState, writingData)) {
                // A failed left write returns at once, so the right side is not written and
                // neither the enabled state nor the listener is updated.
                return false;
            }

            // Marked clean with the same token that hasChangesFor uses for this side.
            leftState.markClean(leftLock);
        }

        // then write right if required
        if (pending.isRightSelected()) {
            WritableConfig writingData = WritableFactory.create("right", owner, rightData, rightSource.getRoot());
            rightData = new DelegatingHolder(writingData);

            if (!writeSide(rightSource, rightState, writingData)) {
                return false;
            }

            rightState.markClean(rightLock);
        }
        // Recomputed after writing, because a side the user left unchecked still has changes.
        boolean finalState = hasChanges();
        setEnabled(finalState);

        listener.onStateChanged(finalState);

        return true;
    }

    private boolean writeSide(final Task source, final Status state, final WritableConfig data)
    {
        try {
            // An IOException is shown in a debug dialog and reported as false; other exceptions
            // pass through to the caller.
            source.apply(state.getEntry().getFile(), data);
        } catch (IOException e) {
            Dialogs.showDebugDialog(ErrorTexts.getTitle(), ErrorTexts.messageFor(e), null, owner);
            return false;
        }
        return true;
    }
}
