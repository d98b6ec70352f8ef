package norterex;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

/**
 * Fixed set of file states, each with a label and four icons cut from one shared strip at its own
 * index. A static map gives the reverse lookup from a FileStatus3 kind to its state. Each
 * constructor registers its state under its related kind when that kind is not null.
 */
public final class FileStatus {

	private static final IconMetrics ICON_SET = new IconMetrics(Icons2.getDirectoriesIcon(), 16, 16, 0);

	/**
	 * Must stay declared above the constants. Static initializers run in text order, and the
	 * constructors write into this map.
	 */
	private static final Map byStatusType = new HashMap();

	public static FileStatus forStatusType(FileStatus3 kind) {
		// Returns null for a kind that no state registered. CONFLICT and MERGE register no kind.
		return (FileStatus) byStatusType.get(kind);
	}

	public static final FileStatus CONFLICT = new FileStatus("conflict", StatusIconIndex.CONFLICT, null);

	public static final FileStatus NORMAL = new FileStatus("normal", StatusIconIndex.NORMAL, FileStatus3.tracked);

	public static final FileStatus IGNORED = new FileStatus("ignored", StatusIconIndex.IGNORED, FileStatus3.ignored);

	public static final FileStatus SUBMODULE = new FileStatus("submodule", StatusIconIndex.SUBMODULE, FileStatus3.submodule);
	public static final FileStatus SUBMODULE_MODIFIED_INDEX = new FileStatus("submodule-modified-index", StatusIconIndex.SUBMODULE_MODIFIED_INDEX, FileStatus3.submoduleModifiedIndex);
	public static final FileStatus SUBMODULE_MODIFIED_WT = new FileStatus("submodule-modified-wt", StatusIconIndex.SUBMODULE_MODIFIED_WT, FileStatus3.submoduleModifiedWt);
	public static final FileStatus SUBMODULE_MODIFIED_WT_INDEX = new FileStatus("submodule-modified-wt-index", StatusIconIndex.SUBMODULE_MODIFIED_WT_INDEX, FileStatus3.submoduleModifiedWtIndex);

	public static final FileStatus MERGE = new FileStatus("merge", StatusIconIndex.MERGE, null);

	public static final FileStatus MISSING = new FileStatus("missing", StatusIconIndex.MISSING, FileStatus3.missing);
	public static final FileStatus UNVERSIONED = new FileStatus("unversioned", StatusIconIndex.UNVERSIONED, FileStatus3.untracked);

	private final Icon normalIcon;
	private final Icon selectedIcon;
	private final Icon disabledIcon;
	private final Icon disabledSelectedIcon;
	private final String label;

	private FileStatus(String label, int stripIndex, FileStatus3 relatedKind) {
		// The first argument picks the variant: normal, selected, disabled, then disabled
		// selected.
		this.normalIcon = ICON_SET.createCellIcon(0, stripIndex);
		this.selectedIcon = ICON_SET.createCellIcon(1, stripIndex);
		this.disabledIcon = ICON_SET.createCellIcon(2, stripIndex);
		this.disabledSelectedIcon = ICON_SET.createCellIcon(3, stripIndex);
		this.label = label;

		if (relatedKind != null) {
			// Each kind may map to only one state, so a duplicate registration fails this check.
			Checks.check(byStatusType.get(relatedKind) == null);
			byStatusType.put(relatedKind, this);
		}
	}

	@Override
	public String toString() {
		return label;
	}

	public Icon getIcon(boolean selected) {
		return getIcon(selected, false);
	}

	public Icon getIcon(boolean selected, boolean heavyAccent) {
		// heavyAccent switches to the disabled pair of icons.
		if (heavyAccent) {
			return selected ? disabledSelectedIcon : disabledIcon;
		}
		return selected ? selectedIcon : normalIcon;
	}
}
