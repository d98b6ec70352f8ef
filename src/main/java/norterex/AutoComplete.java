/*
 * File-name completion hints for a text component, built on a resizable hint list. updateHints
 * splits the typed text at its last slash or backslash, lists the directory before it (resolved
 * against an optional base directory) and offers the entries whose names start with the rest,
 * ignoring case. getCaretPositionForPopup anchors the popup at the start of that trailing name,
 * and acceptHint selects the same span and hands the chosen name to a HintSelector on the event
 * thread. Directories are listed with a trailing separator, which acceptHint strips again.
 */
package norterex;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * An automatic file name completion overlay for text components.
 */
public final class AutoComplete extends ResizableListHints {
	/**
	 * When true, only directories are offered as hints.
	 */
	private final boolean directoriesOnly;
	/**
	 * Used for text without a separator and for relative paths; null makes text without a
	 * separator yield no hints.
	 */
	private File baseDir;

	public AutoComplete(JTextComponent textComponent, boolean directoriesOnly) {
		super(textComponent);
		this.directoriesOnly = directoriesOnly;
	}

	/**
	 * Returns whether hints are shown. Example: with base directory /home/u and text "src/Ma", idx
	 * is 3, the directory is /home/u/src and the prefix is "ma".
	 */
	public boolean updateHints(Object value) {
		if (value == null) {
			return false;
		}

		String text = value.toString();
		if (text.length() == 0) {
			return false;
		}

		/* determine directory to search for */
		int idx = Math.max(text.lastIndexOf('\\'), text.lastIndexOf('/'));
		File base;
		if (idx >= 0) {
			String name = text.substring(0, idx + 1);
			base = new File(name);
			// Absolute paths are listed as typed; relative ones are resolved against the base
			// directory when one is set.
			if (this.baseDir != null && !base.isAbsolute()) {
				base = new File(this.baseDir, name);
			}
		} else {
			if (this.baseDir == null) {
				return false;
			}

			/* no separator: search in the base directory */
			base = this.baseDir;
		}

		// filterByPrefix removes entries from this list in place, so the list must support
		// removal.
		List files = FileUtils2.listFiles(base);
		text = text.substring(idx + 1).toLowerCase();
		filterByPrefix(text, files);

		/* special case: only one hit? */
		if (files.size() == 1) {
			File name = (File) files.iterator().next();
			if (name.getName().equalsIgnoreCase(text)) {
				/* suppress hints */
				clearHints();
				return false;
			}
		}

		if (files.isEmpty()) {
			clearHints();
			return false;
		}

		/* update hints */
		setListData(toDisplayNames(files));
		return true;
	}

	protected int getCaretPositionForPopup() {
		try {
			JTextComponent textComponent = getTextComponent();
			Caret caret = textComponent.getCaret();
			// The smaller of dot and mark is the start of any selection.
			int pos = Math.min(caret.getDot(), caret.getMark());
			int wordStart = getWordStart(pos, textComponent);
			String text = textComponent.getText(wordStart, pos - wordStart);
			int idx = Math.max(text.lastIndexOf('\\'), text.lastIndexOf('/'));
			if (idx >= 0) {
				/* move behind last separator */
				wordStart = Math.min(wordStart + idx + 1, pos);
			}
			return wordStart;
		} catch (BadLocationException ex) {
			return 0;
		}
	}

	public void acceptHint(Object value) {
		String replacement = stripTrailingSeparator(value);
		if (replacement == null) {
			return;
		}

		JTextComponent textComponent = getTextComponent();
		int pos = textComponent.getCaretPosition();
		String text;
		int wordStart;
		try {
			wordStart = getWordStart(pos, textComponent);
			text = textComponent.getText(wordStart, pos - wordStart);
		} catch (BadLocationException ex) {
			return;
		}

		/* replace text after last separator */
		int idx = Math.max(text.lastIndexOf('\\', pos), text.lastIndexOf('/', pos));
		textComponent.select(wordStart + idx + 1, pos);
		SwingUtilities.invokeLater(new HintSelector(this, textComponent, replacement));
	}

	/**
	 * Configures a base directory used to resolve relative names.
	 * 
	 * @param baseDir
	 *        The base directory or {@code null}.
	 */
	public void setBaseDir(File baseDir) {
		this.baseDir = baseDir;
	}

	private String stripTrailingSeparator(Object value) {
		if (value == null) {
			return null;
		}

		// Directory hints end in a separator added by toSortedNames, which is removed before
		// insertion.
		String string = String.valueOf(value);
		if (string.endsWith("/") || string.endsWith("\\")) {
			string = string.substring(0, string.length() - 1);
		}
		return string;
	}

	/**
	 * Returns the model offset at the left edge of the visual line holding pos, found by mapping
	 * pos to view coordinates and back with x set to 0.
	 */
	private int getWordStart(int pos, JTextComponent textComponent) throws BadLocationException {
		TextUI ui = textComponent.getUI();
		Rectangle r = ui.modelToView(textComponent, pos);
		r.x = 0;
		return ui.viewToModel(textComponent, r.getLocation());
	}

	/**
	 * Hidden entries are removed from the given list as a side effect.
	 */
	private String[] toDisplayNames(List files) {
		/* hide files starting with a dot in the file system */
		List hidden = new ArrayList();
		for (Iterator it = files.iterator(); it.hasNext();) {
			File file = (File) it.next();
			if (isHiddenFile(file)) {
				it.remove();
				hidden.add(file);
			}
		}

		/* convert into name/sort */
		List names = toSortedNames(files);

		/* If the sub dir does only contain hidden items, just use them */
		if (names.isEmpty()) {
			names = toSortedNames(hidden);
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	private boolean isHiddenFile(File file) {
		// Where '/' is the separator, a leading dot counts as hidden whatever File.isHidden
		// reports.
		if (Platform2.isUnixFileSeparator() && file.getName().startsWith(".")) {
			return true;
		}

		/* file system dependent */
		return file.isHidden();
	}

	private List toSortedNames(List files) {
		List names = new ArrayList(files.size());
		for (Iterator it = files.iterator(); it.hasNext();) {
			File file = (File) it.next();
			String name = file.getName();
			boolean directory = file.isDirectory();
			// On macOS a directory whose name contains ".app" after its first character is listed
			// without a separator.
			if (directory && Platform2.isMacOs() && name.lastIndexOf(".app") > 0) {
				/* do not complete directories ending with ".app" */
				directory = false;
			}

			if (directory) {
				name += File.separatorChar;
			}
			names.add(name);
		}

		Collections.sort(names, new StringComparator());
		return names;
	}

	private void filterByPrefix(String prefix, Collection files) {
		for (Iterator it = files.iterator(); it.hasNext();) {
			File file = (File) it.next();
			if (!matches(file, prefix)) {
				it.remove();
			}
		}
	}

	/**
	 * An empty prefix accepts every name; otherwise the lower-cased name must start with the
	 * prefix, which the caller has already lower-cased.
	 */
	private boolean matches(File file, String prefix) {
		/* fast exit: does start with */
		if (prefix.length() > 0 && !file.getName().toLowerCase().startsWith(prefix)) {
			return false;
		}

		if (!this.directoriesOnly) {
			return true;
		}
		return file.isDirectory();
	}

	private void clearHints() {
		setListData(new String[0]);
	}
}
