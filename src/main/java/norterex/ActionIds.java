/*
 * Collects the action identifiers as shared ActionId constants, each built once from a literal
 * name when the class is initialized. ActionId equality, hashing and saved settings all go through
 * the name string, so these literals are what persisted values are matched against. Renaming one
 * makes a value saved under the old name read back as an ActionId that is unequal to its constant.
 * All 63 names differ from one another.
 */
package norterex;

public final class ActionIds {

	/**
	 * ActionId.of makes a new object on each call, so an ActionId restored by read is equal to
	 * these constants but never the same reference; compare with equals, not ==.
	 */
	public static final ActionId ADMIN_CLEANUP = ActionId.of("adminCleanup");
	public static final ActionId BRANCH_ADD = ActionId.of("branchAdd");
	public static final ActionId BRANCH_ADD_TAG = ActionId.of("branchAddTag");
	public static final ActionId CHECKOUT = ActionId.of("checkout");
	/**
	 * This one name uses a hyphen where the rest use camel case, and that exact spelling is what
	 * save writes and equals compares.
	 */
	public static final ActionId CHERRY_PICK = ActionId.of("cherry-pick");
	public static final ActionId BRANCH_BROWSE = ActionId.of("branchBrowse");
	public static final ActionId MERGE = ActionId.of("merge");
	public static final ActionId REBASE = ActionId.of("rebase");
	public static final ActionId BRANCH_SWITCH = ActionId.of("branchSwitch");
	public static final ActionId CLEAR_OUTPUT = ActionId.of("clearOutput");
	public static final ActionId COPY_NAME = ActionId.of("copyName");
	public static final ActionId COPY_PATH = ActionId.of("copyPath");
	public static final ActionId COPY_RELATIVE_PATH = ActionId.of("copyRelativePath");
	public static final ActionId FILTER = ActionId.of("filter");
	public static final ActionId REVEAL_IN_FINDER = ActionId.of("revealInFinder");
	public static final ActionId SELECT_COMMITTABLE_FILES = ActionId.of("selectCommittableFiles");
	public static final ActionId SELECT_DIRECTORY = ActionId.of("selectDirectory");
	public static final ActionId STOP = ActionId.of("stop");
	public static final ActionId COMMIT = ActionId.of("commit");
	public static final ActionId DELETE = ActionId.of("delete");
	public static final ActionId IGNORE = ActionId.of("ignore");
	public static final ActionId REVERT = ActionId.of("revert");
	public static final ActionId STAGE = ActionId.of("stage");
	public static final ActionId REMOVE = ActionId.of("remove");
	public static final ActionId STASH_APPLY = ActionId.of("stashApply");
	public static final ActionId STASH_DROP = ActionId.of("stashDrop");
	public static final ActionId STASH_SAVE = ActionId.of("stashSave");
	public static final ActionId UNDO_LAST_COMMIT = ActionId.of("undoLastCommit");
	public static final ActionId UNSTAGE = ActionId.of("unstage");
	/**
	 * Nine names sharing the preview prefix follow; their place in this class has no effect on
	 * equality, which goes by name only.
	 */
	public static final ActionId PREVIEW_COMPARE_HEAD_VS_INDEX = ActionId.of("previewCompareHeadVsIndex");
	public static final ActionId PREVIEW_COMPARE_HEAD_VS_WT = ActionId.of("previewCompareHeadVsWT");
	public static final ActionId PREVIEW_COMPARE_INDEX_VS_WT = ActionId.of("previewCompareIndexVsWT");
	public static final ActionId PREVIEW_IGNORE_CASE_CHANGE = ActionId.of("previewIgnoreCaseChange");
	public static final ActionId PREVIEW_IGNORE_WHITESPACES = ActionId.of("previewIgnoreWhitespaces");
	public static final ActionId PREVIEW_NEXT = ActionId.of("previewNext");
	public static final ActionId PREVIEW_PREVIOUS = ActionId.of("previewPrevious");
	public static final ActionId PREVIEW_REFRESH = ActionId.of("previewRefresh");
	public static final ActionId PREVIEW_SETTINGS = ActionId.of("previewSettings");
	/**
	 * A new constant needs a name not used above, since a repeated name would give an ActionId
	 * equal to the existing one.
	 */
	public static final ActionId PROJECT_CLONE = ActionId.of("projectClone");
	public static final ActionId PROJECT_CLOSE = ActionId.of("projectClose");
	public static final ActionId PROJECT_EDIT = ActionId.of("projectEdit");
	public static final ActionId PROJECT_OPEN = ActionId.of("projectOpen");
	public static final ActionId PROJECT_OPEN_WORKING_TREE = ActionId.of("projectOpenWorkingTree");
	public static final ActionId PROJECT_MANAGER = ActionId.of("projectManager");
	public static final ActionId PROJECT_REMOVE_WORKING_TREE = ActionId.of("projectRemoveWorkingTree");
	public static final ActionId PROJECT_SETTINGS = ActionId.of("projectSettings");
	public static final ActionId COMPARE_2_FILES = ActionId.of("compare2Files");
	public static final ActionId CONFLICT_SOLVER = ActionId.of("conflictSolver");
	public static final ActionId LOG = ActionId.of("log");
	public static final ActionId OPEN = ActionId.of("open");
	public static final ActionId SHOW_CHANGES = ActionId.of("showChanges");
	public static final ActionId FETCH = ActionId.of("fetch");
	public static final ActionId PUSH = ActionId.of("push");
	public static final ActionId VIEW_IGNORED = ActionId.of("viewIgnored");
	public static final ActionId REFRESH = ActionId.of("refresh");
	public static final ActionId VIEW_RECURSIVE = ActionId.of("viewRecursive");
	public static final ActionId VIEW_UNCHANGED = ActionId.of("viewUnchanged");
	public static final ActionId VIEW_UNVERSIONED = ActionId.of("viewUnversioned");
	/**
	 * The class holds only these public static final fields and no methods.
	 */
	public static final ActionId WINDOW_DIRECTORIES = ActionId.of("windowDirectories");
	public static final ActionId WINDOW_FILES = ActionId.of("windowFiles");
	public static final ActionId WINDOW_OUTPUT = ActionId.of("windowOutput");
	public static final ActionId WINDOW_PREVIEW = ActionId.of("windowPreview");
	public static final ActionId WINDOW_CHANGES = ActionId.of("windowChanges");

}
