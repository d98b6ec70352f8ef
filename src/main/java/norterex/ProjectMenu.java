/*
 * Builds the main menu bar and registers each menu action with the inherited ActionContext.
 * buildProjectMenu creates eleven menus in a fixed order. Each create*Group method makes one Menu,
 * registers its actions through the two addAction overloads, and adds their ids to that menu with
 * separators between sections. Actions may be tied to directory or file entry types, and
 * getDirectoryTypes and getFileTypes read these back from the inherited contexts map. Several
 * items and shortcuts depend on Platform2.isMacOs, so the menu that gets built differs between
 * macOS and other systems.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class ProjectMenu extends ActionContext {
    /**
     * Both type lookups go through createTypeSet, so callers get a read-only view or the shared
     * empty set, never null.
     */
    public Set getDirectoryTypes() {
        return createTypeSet(EntryType.DIRECTORY);
    }

    public Set getFileTypes() {
        return createTypeSet(EntryType.FILE);
    }

    /**
     * Read-only set of the action ids added with the given entry type, empty when there are none.
     */
    private Set createTypeSet(EntryType type) {
        // contexts comes from ActionContext and is keyed by entry type; the raw cast expects each
        // stored value to be a Set.
        Set actions = (Set) contexts.get(type);
        // A present set is wrapped so callers cannot change the registry through it, though the
        // view still reflects later additions to the underlying set.
        return actions == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(actions);
    }

    /**
     * Each create method registers its actions through add as a side effect, so registration
     * happens while the menu is being built.
     */
    public MenuGroup buildProjectMenu() {
        MenuGroup group = new MenuGroup("Project");
        group.add(createProjectGroup());
        group.add(createEditGroup());
        group.add(createViewGroup());
        group.add(createDirectoryGroup());
        group.add(createFileGroup());
        group.add(createVcsGroup());
        group.add(createCompareGroup());
        group.add(createPreviewGroup());
        group.add(createMiscGroup());
        group.add(createWindowGroup());
        group.add(createHelpGroup());
        // pruneEmpty runs only after every menu has been filled, so it acts on the finished
        // content of all eleven menus.
        group.pruneEmpty();
        return group;
    }

    /**
     * Long form with an explicit accelerator and icon. Callers pass null for either one, and the
     * varargs typeFilter ties the action to entry types.
     */
    public void addAction(Menu menu, ActionId actionId, KeyStroke accelerator, String title, String description, Icon icon, EntryType... typeFilter) {
        ActionBuilder action = add(actionId, accelerator, title, description, icon);
        // With no entry types, withContexts is skipped. For example, Stop passes none, while
        // Reveal in Finder passes DIRECTORY and FILE.
        if (typeFilter.length > 0) {
            // The cast passes the EntryType array as the Object varargs list itself, not as a
            // single element.
            action.withContexts((Object[]) typeFilter);
        }
        // The id goes into the menu only after add has registered the action.
        menu.addAction(actionId);
    }

    /**
     * Short form without accelerator or icon. It returns the ActionBuilder so callers can chain
     * withKey, withIconAndText and withContexts; the long form returns void and cannot be chained.
     */
    public ActionBuilder addAction(Menu menu, ActionId actionId, String title, String description) {
        ActionBuilder action = add(actionId, title, description);
        menu.addAction(actionId);
        return action;
    }

    /**
     * Project menu. Exit and the separator before it are added only off macOS.
     */
    private Menu createProjectGroup() {
        Menu menu = new Menu(MenuLabels.getProject());
        addAction(menu, ActionIds.PROJECT_OPEN, UiMessages.appendEllipsis("Open"), "Open an existing project.").withKey(79, ShortcutModifiers.modifierMask);
        // Open Working Tree uses the same key as Open, with the shortcut modifier value plus one.
        addAction(menu, ActionIds.PROJECT_OPEN_WORKING_TREE, WorkingTreeStrings.getOpenWorkingTreeLabel(), WorkingTreeStrings.getOpenWorkingTreeDescription()).withKey(79, ShortcutModifiers.modifierMask + 1);
        addAction(menu, ActionIds.PROJECT_CLONE, CloneTexts.getCloneTitle(), CloneTexts.getCloneDescription());
        addAction(menu, ActionIds.PROJECT_EDIT, MovedTreeStrings.getLabel(), MovedTreeStrings.getDescription());
        addAction(menu, ActionIds.PROJECT_REMOVE_WORKING_TREE, RemoveWorkingTreeTexts.getTitle(), RemoveWorkingTreeTexts.getDescription());
        // Close reuses the keystroke held in RememberedFrame.closeKeyStroke and gets no icon.
        addAction(menu, ActionIds.PROJECT_CLOSE, RememberedFrame.closeKeyStroke, "Close", "Close the current project.", null);
        menu.addSeparator();
        addAction(menu, ActionIds.PROJECT_MANAGER, UiMessages.appendEllipsis(ProjectManagerLabels.getProjectManagerTitle()), "Rename, delete or group projects.");
        menu.addSeparator();
        addAction(menu, ActionIds.PROJECT_SETTINGS, UiMessages.appendEllipsis("Settings"), "Configure different project settings.");
        if (!Platform2.isMacOs()) {
            menu.addSeparator();
            // Exit uses a fixed modifier value of 8 instead of ShortcutModifiers.modifierMask, so
            // it does not follow the platform shortcut modifier.
            addAction(menu, MainMenuCommands.exitCommand, MenuLabels.getExit(), MenuLabels.getExitDescription()).withKey(88, 8);
        }

        return menu;
    }

    /**
     * Edit menu. Reveal in Finder appears only on macOS, and Preferences with its separator only
     * elsewhere.
     */
    private Menu createEditGroup() {
        Menu menu = new Menu(MenuLabels.getEdit());
        // Stop has a keystroke with no modifiers and a small icon, but no entry-type filter.
        addAction(menu, ActionIds.STOP, KeyStroke.getKeyStroke(27, 0),
                "Stop", "Try to stop currently running processes.", Icons2.getSmallStopIcon());
        menu.addSeparator();
        if (Platform2.isMacOs()) {
            addAction(menu, ActionIds.REVEAL_IN_FINDER, null,
                    RevealInFinderText.getName(), RevealInFinderText.getDescription(), null, EntryType.DIRECTORY, EntryType.FILE);
        }
        addAction(menu, ActionIds.FILTER, "File Filter", "Filter the displayed files by the specified file pattern.").withKey(70, ShortcutModifiers.modifierMask);
        menu.addSeparator();
        // Select Committable Files uses the same modifierMask + 1 pattern as Open Working Tree.
        addAction(menu, ActionIds.SELECT_COMMITTABLE_FILES, KeyStroke.getKeyStroke(65, ShortcutModifiers.modifierMask + 1),
                SelectDialogTexts.getCommittableFilesTitle(), SelectDialogTexts.getCommittableFilesDescription(), null);
        addAction(menu, ActionIds.SELECT_DIRECTORY, null, SelectDialogTexts.getSelectDirectoryTitle(),
                SelectDialogTexts.getDeepestCommonDirDescription(), null);
        menu.addSeparator();
        // The platform is checked once when the menu is built, so the chosen Copy Path keystroke
        // stays fixed afterwards.
        addAction(menu, ActionIds.COPY_PATH, Platform2.isMacOs() ? KeyStroke.getKeyStroke(156, 4) : KeyStroke.getKeyStroke(155, 8), "Copy Path", "Copy the absolute path of the selected item to the clipboard.", null);
        // Copy Relative Path reuses the keystroke in StagingAction.shortcut rather than building
        // its own.
        addAction(menu, ActionIds.COPY_RELATIVE_PATH, StagingAction.shortcut, "Copy Relative Path", "Copy the path relative to the working tree root of the selected item to the clipboard.", null);
        addAction(menu, ActionIds.COPY_NAME, "Copy Name", "Copy the name of the selected item to the clipboard.");
        menu.addSeparator();
        addAction(menu, ActionIds.CLEAR_OUTPUT, KeyStroke.getKeyStroke(8, ShortcutModifiers.modifierMask), "Clear Output", "Clear output pane.", Icons2.getSmallClearIcon());
        if (!Platform2.isMacOs()) {
            menu.addSeparator();
            addAction(menu, MainMenuCommands.preferencesCommand,
                    KeyStroke.getKeyStroke(44, ShortcutModifiers.modifierMask), ActionTexts.getName(), ActionTexts.getDescription(), null);
        }
        return menu;
    }

    /**
     * View menu: Refresh plus toggles whose shortcuts use key codes 48 to 51 with the shortcut
     * modifier.
     */
    private Menu createViewGroup() {
        Menu menu = new Menu(MenuLabels.getView());
        // Refresh takes a key with no modifiers, and withIconAndText gives it the logo icon with
        // the text Refresh.
        addAction(menu, ActionIds.REFRESH,
                "Refresh", "Refresh the working tree state.").withKey(116, 0).withIconAndText(Icons2.getLogoIcon(), "Refresh");
        menu.addSeparator();
        addAction(menu, ActionIds.VIEW_RECURSIVE,
                KeyStroke.getKeyStroke(48, ShortcutModifiers.modifierMask), "Files from Subdirectories", "If selected, files from subdirectories are shown.", Icons2.getSmallRecursiveIcon());
        menu.addSeparator();
        addAction(menu, ActionIds.VIEW_UNCHANGED, KeyStroke.getKeyStroke(49, ShortcutModifiers.modifierMask), "Unchanged Files", "If selected, unchanged files will be shown.", Icons2.getSmallUnchangedIcon());
        addAction(menu, ActionIds.VIEW_UNVERSIONED, KeyStroke.getKeyStroke(50, ShortcutModifiers.modifierMask), "Unversioned Files", "If selected, not yet version controlled files will be shown.", Icons2.getSmallUnversionedIcon());
        addAction(menu, ActionIds.VIEW_IGNORED, KeyStroke.getKeyStroke(51, ShortcutModifiers.modifierMask), "Ignored Files", "If selected, not yet version controlled files which match the defined ignore pattern (.gitignore) will be shown.", Icons2.getSmallIgnoredIcon());
        return menu;
    }

    /**
     * Local menu. Fetch and Push are tied only to DIRECTORY, not to FILE.
     */
    private Menu createDirectoryGroup() {
        Menu menu = new Menu(MenuLabels.getLocal());
        addAction(menu, ActionIds.FETCH, FetchTexts.getFetchMenuLabel(), FetchTexts.getFetchDescription()).withKey(69, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getFetchIcon(), FetchTexts.getFetchTitle()).withContexts((Object[]) new EntryType[]{EntryType.DIRECTORY});
        addAction(menu, ActionIds.PUSH, BranchSet.getLocalizedPushTitle(), BranchSet.getPushDescription()).withKey(85, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getPushIcon(), BranchSet.getPushTitle()).withContexts((Object[]) new EntryType[]{EntryType.DIRECTORY});
        return menu;
    }


    /**
     * File menu. Most actions apply to both FILE and DIRECTORY, while Commit and Undo Last Commit
     * are limited to DIRECTORY.
     */
    private Menu createFileGroup() {
        Menu menu = new Menu(MenuLabels.getFile());
        addAction(menu, ActionIds.STAGE, StageStrings.getActionName(), StageStrings.getStageDescription()).withKey(84, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getStageIcon(), StageStrings.getButtonText()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        // Unstage shares Stage's key 84 and adds bit 1 to the shortcut modifier; Stash Save and
        // Stash Apply pair up the same way with key 83.
        addAction(menu, ActionIds.UNSTAGE, UnstageStrings.getMenuLabel(), UnstageStrings.getLongDescription()).withKey(84, ShortcutModifiers.modifierMask | 1).withIconAndText(Icons2.getUnstageIcon(), UnstageStrings.getShortLabel()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        // Ignore uses the long form, so its entry types arrive through the varargs rather than a
        // chained withContexts call; both routes end in withContexts.
        addAction(menu, ActionIds.IGNORE, KeyStroke.getKeyStroke(73, ShortcutModifiers.modifierMask), IgnoreTexts.getTitle(), IgnoreTexts.getTooltip(), null, EntryType.FILE, EntryType.DIRECTORY);
        menu.addSeparator();
        addAction(menu, ActionIds.COMMIT, CommitStrings.getLocalizedCommitLabel(), CommitStrings.getCommitDescription()).withKey(75, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getCommitIcon(), CommitStrings.getCommitButtonLabel()).withContexts((Object[]) new EntryType[]{EntryType.DIRECTORY});
        // Undo Last Commit has no accelerator and no icon.
        addAction(menu, ActionIds.UNDO_LAST_COMMIT, null, UndoLastCommitText.getTitle(), UndoLastCommitText.getDescription(), null, EntryType.DIRECTORY);
        menu.addSeparator();
        addAction(menu, ActionIds.REVERT, RevertStrings.getRevertButtonText(), RevertStrings.getRevertTooltip()).withKey(90, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getRevertIcon(), RevertStrings.getRevertTitle()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.REMOVE, RemoveStrings.getRemoveLabel(), RemoveStrings.getRemoveDescription()).withKey(45, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getRemoveIcon(), RemoveStrings.getRemoveTitle()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        // Delete uses key 127 with no modifiers, unlike every other keyed action in this menu,
        // which all add the shortcut modifier.
        addAction(menu, ActionIds.DELETE, DeleteMessages.getDeleteName(), DeleteMessages.getDeleteDescription()).withKey(127, 0).withIconAndText(Icons2.getDeleteIcon(), DeleteMessages.getDeleteLabel()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        menu.addSeparator();
        addAction(menu, ActionIds.STASH_SAVE, StashTexts.getSaveStashTitle(), StashTexts.getSaveStashDescription()).withKey(83, ShortcutModifiers.modifierMask).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.STASH_APPLY, StashTexts.getApplyStashTitle(), StashTexts.getApplyStashDescription()).withKey(83, ShortcutModifiers.modifierMask | 1).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        // Stash Drop is the only stash action without a shortcut.
        addAction(menu, ActionIds.STASH_DROP, StashTexts.getDropStashTitle(), StashTexts.getDropStashDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        return menu;
    }


    /**
     * Branch menu. None of its actions sets a key, and each one is tied to both FILE and
     * DIRECTORY.
     */
    private Menu createVcsGroup() {
        Menu menu = new Menu(MenuLabels.getBranch());
        addAction(menu, ActionIds.BRANCH_SWITCH, Platform.getSwitchMenuLabel(), Platform.getSwitchDescription()).withIconAndText(Icons2.getSwitchIcon(), Platform.getSwitchLabel()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.CHECKOUT, CheckOutTexts.getCheckOutTitle(), CheckOutTexts.getCheckOutDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        menu.addSeparator();
        addAction(menu, ActionIds.MERGE, MergeTexts.getTitle(), MergeTexts.getDescription()).withIconAndText(Icons2.getMergeIcon(), MergeTexts.getToolbarLabel()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.CHERRY_PICK, CherryPickText.getLocalizedName(), CherryPickText.getDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.REBASE, RebaseTexts.getTitle(), RebaseTexts.getDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        menu.addSeparator();
        addAction(menu, ActionIds.BRANCH_ADD, Platform.getAddBranchMenuLabel(), Platform.getAddBranchDescription()).withIconAndText(Icons2.getBranchIcon(), Platform.getBranchGroupName()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.BRANCH_ADD_TAG, Platform.getAddTagMenuLabel(), Platform.getAddTagDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        addAction(menu, ActionIds.BRANCH_BROWSE, Platform.getBranchManagerTitle(), Platform.getBranchManagerDescription()).withContexts((Object[]) new EntryType[]{EntryType.FILE, EntryType.DIRECTORY});
        return menu;
    }


    /**
     * Query menu. Open and Log apply to both entry types, while Show Changes, Compare Two Files
     * and Conflict Solver apply to FILE only.
     */
    private Menu createCompareGroup() {
        Menu menu = new Menu(MenuLabels.getQuery());
        addAction(menu, ActionIds.OPEN, null, OpenDialogTexts.openLabel(), OpenDialogTexts.openTooltip(), null,
                EntryType.FILE, EntryType.DIRECTORY);
        addAction(menu, ActionIds.SHOW_CHANGES, ChangesMessages.getMenuTitle(), ChangesMessages.getDescription()).withKey(77, ShortcutModifiers.modifierMask).withIconAndText(Icons2.getCompareIcon(), ChangesMessages.getChangesName()).withContexts((Object[]) new EntryType[]{EntryType.FILE});
        // Compare Two Files reuses Show Changes' key 77, with bit 1 added to the shortcut
        // modifier.
        addAction(menu, ActionIds.COMPARE_2_FILES, KeyStroke.getKeyStroke(77, ShortcutModifiers.modifierMask | 1), "Compare Two Files", "Compare two files.", null, EntryType.FILE);
        addAction(menu, ActionIds.CONFLICT_SOLVER, null, ConflictSolverText.getName(), ConflictSolverText.getDescription(), null, EntryType.FILE);
        // The builder is kept in a variable because the Log shortcut is added conditionally after
        // the chain.
        ActionBuilder action = addAction(menu, ActionIds.LOG, LogStrings.getLogTitle(), LogStrings.getLogDescription()).withIconAndText(Icons2.getLogIcon(), LogStrings.getLogName()).withContexts((Object[]) new EntryType[]{EntryType.DIRECTORY, EntryType.FILE});
        if (!Platform2.isMacOs()) {
            // Off macOS, Log gets key 72 with a fixed modifier value of 2; on macOS it has no
            // shortcut.
            action.withKey(72, 2);
        }
        return menu;
    }

    /**
     * Preview menu. No action here sets entry types, and the three compare items take their labels
     * from CompareMode constants.
     */
    private Menu createPreviewGroup() {
        Menu menu = new Menu(MenuLabels.getPreview());
        addAction(menu, ActionIds.PREVIEW_REFRESH, null, "Reload", "Reload the previewed file contents.", Icons2.getSmallRefreshIcon());
        menu.addSeparator();
        addAction(menu, ActionIds.PREVIEW_COMPARE_HEAD_VS_WT, null, CompareMode.workingTreeVsHead.getLabel(), "Show changes between local file (working tree) and head (repository state).", null);
        addAction(menu, ActionIds.PREVIEW_COMPARE_HEAD_VS_INDEX, null, CompareMode.indexVsHead.getLabel(), "Show changes between index (staged state) and head (repository state).", null);
        addAction(menu, ActionIds.PREVIEW_COMPARE_INDEX_VS_WT, null, CompareMode.workingTreeVsIndex.getLabel(), "Show changes between local file (working tree) and index (staged state).", null);
        menu.addSeparator();
        // Previous and Next Change use modifier 4 on macOS and 8 elsewhere, with keys 38 and 40
        // respectively.
        addAction(menu, ActionIds.PREVIEW_PREVIOUS, Platform2.isMacOs() ? KeyStroke.getKeyStroke(38, 4) : KeyStroke.getKeyStroke(38, 8),
                "Previous Change", "Show previous change.", Icons2.getDiffPreviousIcon());
        addAction(menu, ActionIds.PREVIEW_NEXT, Platform2.isMacOs() ? KeyStroke.getKeyStroke(40, 4) : KeyStroke.getKeyStroke(40, 8),
                "Next Change", "Show next change.", Icons2.getDiffNextIcon());
        menu.addSeparator();
        // The two ignore options and Settings use the short form, so they get neither a shortcut
        // nor an icon.
        addAction(menu, ActionIds.PREVIEW_IGNORE_WHITESPACES, CompareStrings.getIgnoreWhitespaceTitle(), CompareStrings.getIgnoreWhitespaceDescription());
        addAction(menu, ActionIds.PREVIEW_IGNORE_CASE_CHANGE, CompareStrings.getIgnoreCaseTitle(), CompareStrings.getIgnoreCaseDescription());
        addAction(menu, ActionIds.PREVIEW_SETTINGS, SettingsText.localizedSettingsLabel(), "Configure the view settings for the compare preview. The defaults can be changed in the preferences.");
        return menu;
    }

    /**
     * Admin menu holding only Clean Up, with no shortcut, icon or entry type.
     */
    private Menu createMiscGroup() {
        Menu menu = new Menu(MenuLabels.getAdmin());
        addAction(menu, ActionIds.ADMIN_CLEANUP, null, CleanUpStrings.getLocalizedName(), CleanUpStrings.getDescription(), null);
        return menu;
    }


    /**
     * Window menu. The four tool-window shortcuts use keys 49 to 52 with bit 1 added to the
     * shortcut modifier, whereas the View toggles use 48 to 51 with the plain mask.
     */
    private Menu createWindowGroup() {
        Menu menu = new Menu(MenuLabels.getWindow());
        // New Project Window registers a MainMenuCommands id rather than an ActionIds id, as Exit,
        // Preferences and the Help entries also do.
        addAction(menu, MainMenuCommands.newProjectWindowCommand, KeyStroke.getKeyStroke(78, ShortcutModifiers.modifierMask), "New Project Window", "Open a new project window.", null);
        menu.addSeparator();
        addAction(menu, ActionIds.WINDOW_DIRECTORIES, "Directories", "Select the 'Directories' tool window.").withKey(49, ShortcutModifiers.modifierMask | 1);
        addAction(menu, ActionIds.WINDOW_FILES, "Files", "Select the 'Files' tool window.").withKey(50, ShortcutModifiers.modifierMask | 1);
        addAction(menu, ActionIds.WINDOW_OUTPUT, "Output", "Select the 'Output' tool window.").withKey(51, ShortcutModifiers.modifierMask | 1);
        addAction(menu, ActionIds.WINDOW_PREVIEW, "Preview", "Select the 'Preview' tool window.").withKey(52, ShortcutModifiers.modifierMask | 1);
        menu.addSeparator();
        // addCustomItem takes the name window rather than an action id, so no action is registered
        // for this entry here.
        menu.addCustomItem("window");
        return menu;
    }


    /**
     * Help menu. About is added only off macOS, and Check for New Version takes its texts from
     * Localizer.
     */
    private Menu createHelpGroup() {
        Menu menu = new Menu(MenuLabels.getHelp());
        addAction(menu, MainMenuCommands.contactSupportCommand, SupportFeedback.getContactTitle(), SupportFeedback.getContactText());
        addAction(menu, MainMenuCommands.mailingListCommand, UiMessages.appendEllipsis("Mailing List"), "Open a webpage where you can subscribe to the NorteRex mailing list.");
        addAction(menu, MainMenuCommands.registerCommand, RegisterStrings.getRegisterTitle(), RegisterStrings.getRegisterHint());
        menu.addSeparator();
        addAction(menu, MainMenuCommands.checkForNewVersionCommand, Localizer.title(), Localizer.description());
        if (!Platform2.isMacOs()) {
            addAction(menu, MainMenuCommands.aboutCommand, null, AboutStrings.getTitle(), AboutStrings.getDescription(), null);
        }
        return menu;
    }
}
