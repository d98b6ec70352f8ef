/*
 * Loads every icon of the application into static final fields while the class initializes and
 * returns them through getters that have no logic of their own. Because all loads sit in the
 * static initializer, the first call to any getter loads every icon, and a missing file stops the
 * whole process before that call returns. The getters hand out the stored instance itself, so all
 * callers share one object per icon.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The application's own icons, loaded once from /images/norterex/ when the class loads.
 */
public final class Icons2 {

	/**
	 * A missing icon resource is fatal, so the whole application exits. Any icon in this class is
	 * therefore never null.
	 */
	private static ImageIcon loadIcon(String name) {
		// The name is appended to the resource folder, so it must be a file name directly inside
		// /images/norterex/.
		try {
			return UiUtils.loadIcon("/images/norterex/" + name);
		}
		catch (MissingResourceException ex) {
			// The exception goes to Checks.failWith before the process exits with status 1.
			Checks.failWith(ex);
			System.exit(1);
			// Not reached in practice; Java still demands a return value after System.exit, as the
			// language treats it as an ordinary method call.
			return null;
		}
	}

	// Application icon in the sizes that windows, dialogs and the system tray pick from.
	private static final ImageIcon APP_ICON = loadIcon("norterex-16.png");
	/**
	 * These three stay typed as ImageIcon, because getIconSet promises ImageIcons.
	 */
	private static final ImageIcon ICON_32 = loadIcon("norterex-32.png");
	private static final ImageIcon ICON_64 = loadIcon("norterex-64.png");
	/**
	 * Static fields initialize in textual order, so this line must stay below the three icons it
	 * collects; placed above them, the set would hold null. ImageIcon keeps identity equality, so
	 * the set holds three entries.
	 */
	private static final Set ICON_SET = Collections.unmodifiableSet(new HashSet(Arrays.asList(APP_ICON, ICON_32, ICON_64)));

	/**
	 * Splash and logo are kept only as Icon, and their getters expose nothing more.
	 */
	private static final Icon SPLASH_ICON = loadIcon("splash.png");
	private static final Icon LOGO_ICON = loadIcon("logo.png");

	/**
	 * Sheets that callers cut into cells with IconMetrics: files.png holds 12x12 cells in one row,
	 * directories.png 16x16 cells in four rows (normal, selected, disabled, disabled-selected),
	 * project-states.png 16x16 cells in two rows and directory-changes.png 9 pixel wide, 16 pixel
	 * high cells in one column.
	 */
	private static final ImageIcon FILES_ICON = loadIcon("files.png");
	/**
	 * The sheets stay ImageIcon and their getters return ImageIcon, so callers can reach the
	 * underlying image and cut cells from it themselves.
	 */
	private static final ImageIcon DIRECTORIES_ICON = loadIcon("directories.png");
	private static final ImageIcon PROJECT_STATES_ICON = loadIcon("project-states.png");
	private static final ImageIcon DIRECTORY_CHANGES_ICON = loadIcon("directory-changes.png");

	private static final Icon OUTPUT_SUCCESS_ICON = loadIcon("output-success.png");
	private static final Icon OUTPUT_WARNING_ICON = loadIcon("output-warning.png");
	private static final Icon OUTPUT_FAILURE_ICON = loadIcon("output-failure.png");

	private static final Icon BRANCH_LOCAL_ICON = loadIcon("branch-local.png");
	private static final Icon BRANCH_LOCAL_CURRENT_ICON = loadIcon("branch-local-current.png");
	private static final Icon BRANCH_REMOTE_ICON = loadIcon("branch-remote.png");
	private static final Icon TAG_ICON = loadIcon("tag.png");
	private static final Icon OBJECT_ICON = loadIcon("object.png");
	private static final Icon ACTIVE_ICON = loadIcon("active.png");

	private static final Icon SMALL_STOP_ICON = loadIcon("small-stop.png");
	private static final Icon SMALL_CLEAR_ICON = loadIcon("small-clear.png");
	private static final Icon SMALL_REFRESH_ICON = loadIcon("small-refresh.png");
	private static final Icon SMALL_RECURSIVE_ICON = loadIcon("small-recursive.png");
	private static final Icon SMALL_UNCHANGED_ICON = loadIcon("small-unchanged.png");
	private static final Icon SMALL_UNVERSIONED_ICON = loadIcon("small-unversioned.png");
	private static final Icon SMALL_IGNORED_ICON = loadIcon("small-ignored.png");
	private static final Icon DIFF_PREVIOUS_ICON = loadIcon("diff-previous.png");
	private static final Icon DIFF_NEXT_ICON = loadIcon("diff-next.png");

	// Toolbar icons.
	private static final Icon FETCH_ICON = loadIcon("fetch.png");
	private static final Icon PUSH_ICON = loadIcon("push.png");
	private static final Icon STAGE_ICON = loadIcon("stage.png");
	private static final Icon UNSTAGE_ICON = loadIcon("unstage.png");
	private static final Icon COMMIT_ICON = loadIcon("commit.png");
	private static final Icon REVERT_ICON = loadIcon("revert.png");
	private static final Icon REMOVE_ICON = loadIcon("remove.png");
	private static final Icon DELETE_ICON = loadIcon("delete.png");
	private static final Icon SWITCH_ICON = loadIcon("switch.png");
	private static final Icon MERGE_ICON = loadIcon("merge.png");
	private static final Icon BRANCH_ICON = loadIcon("branch.png");
	private static final Icon COMPARE_ICON = loadIcon("compare.png");
	private static final Icon LOG_ICON = loadIcon("log.png");

	/**
	 * The icon from norterex-16.png; it is also one of the three members of getIconSet.
	 */
	public static ImageIcon getAppIcon() {
		return APP_ICON;
	}

	/**
	 * The 32x32 application icon.
	 */
	public static Icon getIcon32() {
		return ICON_32;
	}

	/**
	 * The 64x64 application icon.
	 */
	public static Icon getIcon64() {
		return ICON_64;
	}

	/**
	 * Read-only set of the application icon's ImageIcons in every size.
	 */
	public static Set getIconSet() {
		// Unmodifiable, so callers cannot add or remove sizes; its members are the same instances
		// that the single-size getters return.
		return ICON_SET;
	}

	public static Icon getSplashIcon() {
		return SPLASH_ICON;
	}

	public static Icon getLogoIcon() {
		return LOGO_ICON;
	}

	/**
	 * The whole sheet, shared by all callers; cutting it into cells is left to the caller.
	 */
	public static ImageIcon getFilesIcon() {
		return FILES_ICON;
	}

	public static ImageIcon getDirectoriesIcon() {
		return DIRECTORIES_ICON;
	}

	public static ImageIcon getProjectStatesIcon() {
		return PROJECT_STATES_ICON;
	}

	public static ImageIcon getDirectoryChangesIcon() {
		return DIRECTORY_CHANGES_ICON;
	}

	public static Icon getOutputSuccessIcon() {
		return OUTPUT_SUCCESS_ICON;
	}

	public static Icon getOutputWarningIcon() {
		return OUTPUT_WARNING_ICON;
	}

	public static Icon getOutputFailureIcon() {
		return OUTPUT_FAILURE_ICON;
	}

	public static Icon getBranchLocalIcon() {
		return BRANCH_LOCAL_ICON;
	}

	public static Icon getBranchLocalCurrentIcon() {
		return BRANCH_LOCAL_CURRENT_ICON;
	}

	public static Icon getBranchRemoteIcon() {
		return BRANCH_REMOTE_ICON;
	}

	public static Icon getTagIcon() {
		return TAG_ICON;
	}

	public static Icon getObjectIcon() {
		return OBJECT_ICON;
	}

	public static Icon getActiveIcon() {
		return ACTIVE_ICON;
	}

	public static Icon getSmallStopIcon() {
		return SMALL_STOP_ICON;
	}

	public static Icon getSmallClearIcon() {
		return SMALL_CLEAR_ICON;
	}

	public static Icon getSmallRefreshIcon() {
		return SMALL_REFRESH_ICON;
	}

	public static Icon getSmallRecursiveIcon() {
		return SMALL_RECURSIVE_ICON;
	}

	public static Icon getSmallUnchangedIcon() {
		return SMALL_UNCHANGED_ICON;
	}

	public static Icon getSmallUnversionedIcon() {
		return SMALL_UNVERSIONED_ICON;
	}

	public static Icon getSmallIgnoredIcon() {
		return SMALL_IGNORED_ICON;
	}

	public static Icon getDiffPreviousIcon() {
		return DIFF_PREVIOUS_ICON;
	}

	public static Icon getDiffNextIcon() {
		return DIFF_NEXT_ICON;
	}

	public static Icon getFetchIcon() {
		return FETCH_ICON;
	}

	public static Icon getPushIcon() {
		return PUSH_ICON;
	}

	public static Icon getStageIcon() {
		return STAGE_ICON;
	}

	public static Icon getUnstageIcon() {
		return UNSTAGE_ICON;
	}

	public static Icon getCommitIcon() {
		return COMMIT_ICON;
	}

	public static Icon getRevertIcon() {
		return REVERT_ICON;
	}

	public static Icon getRemoveIcon() {
		return REMOVE_ICON;
	}

	public static Icon getDeleteIcon() {
		return DELETE_ICON;
	}

	public static Icon getSwitchIcon() {
		return SWITCH_ICON;
	}

	public static Icon getMergeIcon() {
		return MERGE_ICON;
	}

	public static Icon getBranchIcon() {
		return BRANCH_ICON;
	}

	public static Icon getCompareIcon() {
		return COMPARE_ICON;
	}

	public static Icon getLogIcon() {
		return LOG_ICON;
	}

	/**
	 * No instances; everything is static and ready once the class has loaded.
	 */
	private Icons2() {
	}
}
