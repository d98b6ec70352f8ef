/*
 * Action that either opens the directory of a single selected read-only node or sends the filtered
 * rows of the selection to the work queue as a ChangeSubmission. A bulk submission asks for
 * confirmation when more items are chosen than the editor's maximum open-file count. Opening a
 * directory shows an error instead when no external command is configured.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilteredRequest extends Action2 {

    private final Consumer target;
    private final RepositoryContext4 settings;

    /**
     * Returns true with no dialog when the list fits the limit; with a limit of 10, twelve files
     * open a confirm dialog and its answer is returned.
     */
    public static boolean checkSizeLimit(List files, EditorSettings editorSettings, ParentWindow parentWindow, String actionTitle, String actionLabel) {
        int maxCount = editorSettings.getMaxOpenFiles();
        if (files.size() <= maxCount) {
            return true;
        }
        return Dialogs.confirm(actionTitle, OpenDialogTexts.confirmBulkActionMessage(files.size(), actionLabel), OpenDialogTexts.bulkWarningMessage(maxCount, actionLabel), actionLabel, false, parentWindow);
    }

    public static void submitIfAllowed(List items, Consumer toolName, RepositoryContext4 settings, ChangeSink submitter, ParentWindow parentWindow) {
        // The open label serves as both the title and the action label of the confirmation.
        boolean proceed = checkSizeLimit(items, settings.getRepository(), parentWindow, OpenDialogTexts.openLabel(), OpenDialogTexts.openLabel());
        if (!proceed) {
            return;
        }
        ChangeSubmission handle = new ChangeSubmission(items, toolName);
        submitter.accept(handle);
    }

    public static void handleRequest(RefNode entry, RepositoryContext4 settings, ParentWindow parentWindow) {
        DirectoryOpener repo = settings.getRepository().getDirectoryCommand();
        // With no command configured, the user sees an error dialog and nothing is opened.
        if (repo.getStarter().getCommand() == null) {
            Dialogs.showDialog2(OpenDialogTexts.openLabel(), OpenDialogTexts.directoryErrorMessage(), OpenDialogTexts.externalCommandMissingMessage(), parentWindow);
            return;
        }

        repo.open(entry.getDirectory(), settings.getContext(), parentWindow);
    }

    public FilteredRequest(ActionContext3 context, Consumer consumer, RepositoryContext4 settings) {
        super(context);
        this.target = Checks.notNull(consumer);
        this.settings = Checks.notNull(settings);
        context.register(this);
    }

    /**
     * An all-allowed row selection enables the action at once; otherwise the tree selection must
     * give a single read-only node and contain no item with missing status.
     */
    protected boolean accepts(ActionContext3 context) {
        if (context.getRowSelection().isAllAllowed()) {
            return true;
        }

        ItemCollector collector = context.getTreeSelection();
        RefNode node = collector.singleNode();
        if (node == null || !node.isReadOnly()) {
            return false;
        }

        return collector.containsNone(Collections.singleton(FileStatus3.missing));
    }

    protected void process(ActionContext3 context) {
        ItemCollector collector = context.getTreeSelection();
        RefNode node = collector.singleNode();
        ParentWindow windowParent = context.getCallbacks();
        // A single node takes priority over any row selection.
        if (node != null) {
            handleRequest(node, this.settings, windowParent);
        } else {
            // The filtered items are copied into a new list before submission.
            List filteredList = new ArrayList(context.getRowSelection().getFilteredItems());
            ChangeSink changeSink = context.getWorkQueue();
            submitIfAllowed(filteredList, target, this.settings, changeSink, windowParent);
        }
    }

    @Override
    protected void perform(Target item) {
        process((ActionContext3)item);
    }

    @Override
    protected boolean isApplicable(Target item) {
        return accepts((ActionContext3)item);
    }
}
