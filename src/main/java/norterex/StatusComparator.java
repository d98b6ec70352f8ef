/*
 * Defines a name column for FileInfo rows. Its text is the file name, its icon follows the
 * directory flag, and its comparison orders names naturally with the sign set by the ascending
 * flag.
 */
package norterex;

import javax.swing.Icon;

final class StatusComparator extends NameComparator2 {
	public StatusComparator() {
		super(UiMessages.getTableNameTitle());
	}

	protected Icon iconFor(FileInfo diff) {
		// A null row gets no icon.
		if (diff == null) {
			return null;
		}

        return diff.isDirectoryFlag() ? Icons.getFolderIcons().getIcon(false) : Icons.getFilesIcon0();
	}

	@Override
    protected Icon getIcon(Object obj) {
		return iconFor((FileInfo) obj);
	}

	@Override
    protected String toText(Object val) {
		return textOf((FileInfo) val);
	}

	public int compare(Object first, Object second, boolean asc) {
		return compare((FileInfo) first, (FileInfo) second, asc);
	}

	protected String textOf(FileInfo val) {
		return val.getName();
	}

	public int compare(FileInfo prop1, FileInfo prop2, boolean asc) {
		String text1 = textOf(prop1);
		String text2 = textOf(prop2);

		// The asc flag decides whether the natural-order result keeps or flips its sign.
		return CompareUtils.signedBy(NaturalOrder.compare(text1, text2), asc);
	}
}
