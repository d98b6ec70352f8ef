/*
 * Asks the user for a directory and returns it, or null when the user backs out. The static entry
 * point fills in a null start file from the last confirmed result and a null title from
 * UiMessages. It then takes one of two paths, chosen by FileChooserBase.useSwingChooser: a
 * JFileChooser limited to single directories, or an instance of this form. In this form, a
 * FileTreePanel supplies the tree, the paste, new and rename buttons, and the selection. Both
 * paths require the event dispatch thread and store the confirmed choice in the shared
 * lastDirectory.
 */
package norterex;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Dialog to choose a directory, either with a Swing file chooser or with a built-in directory tree.
 */
final public class FileChooserDialog2 extends ButtonPanelForm
{
	/**
	 * Shared by all calls. It is set only after a confirmed choice and is the starting point when
	 * a caller passes no file.
	 */
	private static File lastDirectory;

	private final FileTreePanel model;

	public static File showFileDialog(File file, ParentWindow parent)
	{
		return showFileDialog(file, null, null, parent);
	}

	/**
	 * Returns null on cancel and leaves lastDirectory unchanged in that case.
	 */
	public static File showFileDialog(File file, String title, FileAcceptor accept, ParentWindow parent)
	{
		EdtUtil.assertEdt();

		if (file == null)
			file = lastDirectory;

		if (title == null)
			title = UiMessages.getDirectoryChooserTitle();

		if (FileChooserBase.useSwingChooser())
		{
			JFileChooser fc = new FilteredFileChooser(accept);
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fc.setMultiSelectionEnabled(false);
			fc.setDialogType(JFileChooser.OPEN_DIALOG);

			if (file != null)
				fc.setSelectedFile(file);

			if (!Dialogs.confirmChooser(fc, title, parent))
				return null;

			lastDirectory = fc.getSelectedFile();
		}
		else
		{
			FileChooserDialog2 dd = new FileChooserDialog2(accept, title, parent);

			if (file != null)
				dd.setCurrentDirectory(file);

			if (!Dialogs.isConfirmed(dd, parent))
				return null;

			lastDirectory = dd.getSelectedFile();
		}

		return lastDirectory;
	}


	private final SelectionAction2 okAction;
	private final CommandAction cancelAction;

	/**
	 * Private, so instances come only from showFileDialog. The OK action receives the caller's
	 * acceptor and the panel's tree selection model.
	 */
	private FileChooserDialog2(FileAcceptor accept, String title, ParentWindow parent)
	{
		this.model = new FileTreePanel(parent);
		this.okAction = new SelectionAction2(this, accept, model.getTreeSelection());
		this.cancelAction = new DeferredCall(this, UiMessages.getClose(), 0);

		setTitle(title);
		installEscapeKey();
	}

	/**
	 * Returns only the affirmative button. The cancel button is still added through the same
	 * builder.
	 */
	@Override
	protected JButton createButton(ButtonBarBuilder prov)
	{
		JButton okButton = prov.createButton(okAction, DialogOption.AFFIRMATION);
		prov.createButton(cancelAction, DialogOption.CANCEL);
		return okButton;
	}

	@Override
	protected JComponent createPanel()
	{
		JButton pasteButton = ActionButtonFactory.createButton(model.getPasteAction());
		JButton newButton = ActionButtonFactory.createButton(model.getNewAction());
		JButton renameButton = ActionButtonFactory.createButton(model.getRenameAction());

		// All three buttons are registered with the one assigner before flush is called.
		MnemonicAssigner ma = MnemonicAssigner.create();
		ma.addButton(pasteButton);
		ma.addButton(newButton);
		ma.addButton(renameButton);
		ma.flush();

		JComponent popup = model.createPopupComponent();
		popup.setMinimumSize(new Dimension(200, 280));
		popup.setPreferredSize(new Dimension(300, 400));

		// Rows: tree, gap, buttons; columns: three buttons separated by gaps, then filler.
		FormLayout fl = new FormLayout();
		fl.getRightGap();
		fl.getWidthGap();
		fl.getLeftGap();
		fl.getTopGap();
		fl.getMinHeight();
		fl.getTopGap();
		fl.getMinHeight();
		fl.getTopGap();
		fl.getHeightGap();

		fl.add(popup, 0, 0, 1, 6);
		fl.add(pasteButton, 2, 0);
		fl.add(newButton, 2, 2);
		fl.add(renameButton, 2, 4);
		return fl.getComponent();
	}

	public File getSelectedFile()
	{
		return model.getSelectedFile();
	}

	/**
	 * Walks up to the nearest existing directory, e.g. /home/u/notes.txt becomes /home/u. If no
	 * ancestor is a directory, the panel falls back to selectHomeIfEmpty.
	 */
	public void setCurrentDirectory(File dir)
	{
		while (dir != null && !dir.isDirectory())
			dir = dir.getParentFile();

		if (dir != null)
			model.setRootFile(dir);
		else
			model.selectHomeIfEmpty();
	}
}
