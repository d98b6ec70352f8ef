package norterex;

import java.io.IOException;

/**
 * The save action of a {@link DiffPanel}'s editor. Once the loaded text is in the editor, load
 * hands over where and how it is written back; the action is enabled only while the text has
 * changes that a stream can take, and the panel's owner is told whenever that changes.
 */
final class Viewer extends CommandAction implements Refreshable3 {

	/**
	 * The mark in the editor's edit history that stands for the saved text.
	 */
	private final Object lock = new Object();

	private final DiffPanel owner;
	private final ParentWindow parentWindow;

	private Task saver;
	private Config fileState;
	private boolean loaded;
	private boolean changed;

	Viewer(DiffPanel owner, ParentWindow parentWindow) {
		this.owner = Checks.notNull(owner);
		this.parentWindow = Checks.notNull(parentWindow);
		setName(SaveTexts.getSaveTitle());
		setEnabled(false);
	}

	/**
	 * Called on the event thread once the loaded text is in the editor. Without a stream the text
	 * can't be saved. The line separator of the loaded file is kept for saving.
	 */
	void load(StreamProvider target, DiffModel model, Listener2 format) {
		EdtUtil.assertEdt();
		Status status = owner.getStatus();
		// The text as loaded counts as unchanged.
		status.recordTarget(lock);
		this.saver = target != null ? new WriterTask(target, format, format) : null;
		this.fileState = model;
		this.loaded = true;
		status.getTextComponent().addListener(this);
		updateSaveState();
	}

	public void refresh() {
		updateSaveState();
	}

	@Override
	public void perform() {
		save();
	}

	/**
	 * Whether the editor may close now. Unsaved changes are offered for saving first: Save writes
	 * them (and closes only if that worked), Discard closes without saving, anything else keeps the
	 * editor open.
	 */
	boolean isLoaded() {
		if (!loaded || saver == null || !changed) {
			return true;
		}
		int result = Dialogs.choose("File Changed",
				"Do you want to save your changes?",
				"Your changes will be lost, if you don't save them.",
				"Save",
				"Discard",
				true,
				parentWindow);
		if (result == 4) {
			return true;
		}
		if (result == 8) {
			return save();
		}
		return false;
	}

	private boolean save() {
		if (saver == null) {
			return false;
		}
		// The separator of the loaded file (or the format's default) is used, and the next save
		// starts from the one used now.
		WritableContent content = LineSeparatorDialog.choose(null, parentWindow, fileState, saver.getRoot());
		fileState = new DelegatingHolder(content);
		Status status = owner.getStatus();
		try {
			saver.apply(status.getTextComponent().getDocument(), content);
		}
		catch (IOException e) {
			// A failed write leaves the text marked as changed.
			Dialogs.showDebugDialog(SaveTexts.getSaveTitle(), SaveTexts.getSaveErrorMessage(e), null, parentWindow);
			return false;
		}
		status.recordTarget(lock);
		updateSaveState();
		return true;
	}

	private void updateSaveState() {
		boolean nowChanged = saver != null && owner.getStatus().isModified(lock);
		setEnabled(nowChanged);
		if (nowChanged != changed) {
			changed = nowChanged;
			owner.getRepository().onFinished(changed);
		}
	}
}
