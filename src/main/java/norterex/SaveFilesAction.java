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
    private final StateListener2 listener;
    private final ParentWindow owner;

    private final Status leftState;
    private final Status rightState;

    // tokens for the change state of each side
    private final Object leftLock = new Object();
    private final Object rightLock = new Object();

    // current data
    private Config leftData;
    private Config rightData;

    public SaveFilesAction(Task leftSource, Task rightSource, StateListener2 listener, MergePanel pair, ParentWindow owner)
    {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.listener = listener;
        this.owner = Checks.notNull(owner);

        leftState = pair.getLeftEditor().getStatus();
        leftState.getTextComponent().addListener(this);

        rightState = pair.getRightEditor().getStatus();
        rightState.getTextComponent().addListener(this);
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
        // Enabled only when there are unsaved changes and at least one side can be saved; the
        // listener marks the window modified as the save does.
        setEnabled(hasChanges() && ((leftSource != null) || (rightSource != null)));
        listener.onStateChanged(hasChanges());
    }

    public boolean buildLogMessage()
    {
        // nothing to be saved, never cancel
        if (!hasChanges()) {
            // With nothing to save, the caller goes on without a dialog.
            return true;
        }

        // ask the user whether to save changes
        return save(true, true);
    }

    private boolean hasChanges()
    {
        if (leftState.isModified(leftLock)) {
            return true;
        }

        return rightState.isModified(rightLock);
    }

    private boolean save(boolean saveLeft, boolean saveRight)
    {
        final boolean leftHasChanges = leftState.isModified(leftLock);
        final boolean rightHasChanges = rightState.isModified(rightLock);

        // Only sides that are requested and changed start out checked in the dialog.
        pending.setSelected(saveLeft && leftHasChanges, saveRight && rightHasChanges);

        if (!Dialogs.isConfirmed(pending, owner)) {
            return false;
        }

        // first write left if required
        if (pending.isLeftSelected()) {
            // A side selected in the dialog needs a non-null source, or this throws.
            WritableContent writingData = LineSeparatorDialog.choose("left", owner, leftData, leftSource.getRoot());
            leftData = new DelegatingHolder(writingData);

            // If the left write fails, the method returns before the right side is written.
            if (!writeSide(leftSource, leftState, writingData)) {
                return false;
            }

            // A side is marked clean only after its write succeeds.
            leftState.recordTarget(leftLock);
        }

        // then write right if required
        if (pending.isRightSelected()) {
            WritableContent writingData = LineSeparatorDialog.choose("right", owner, rightData, rightSource.getRoot());
            rightData = new DelegatingHolder(writingData);

            if (!writeSide(rightSource, rightState, writingData)) {
                return false;
            }

            rightState.recordTarget(rightLock);
        }
        // Checked again afterwards, because the user may have left a changed side unchecked.
        boolean finalState = hasChanges();
        setEnabled(finalState);

        listener.onStateChanged(finalState);

        return true;
    }

    private boolean writeSide(final Task source, final Status state, final WritableContent data)
    {
        try {
            source.apply(state.getTextComponent().getDocument(), data);
        } catch (IOException e) {
            // The error is shown to the user and false is returned; the exception is not thrown.
            Dialogs.showDebugDialog(SaveTexts.getSaveTitle(), SaveTexts.getSaveErrorMessage(e), null, owner);
            return false;
        }
        return true;
    }
}
