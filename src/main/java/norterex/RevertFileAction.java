/*
 * Opens a file dialog pointed at the selected revision's file. Once the user confirms, it hands a
 * CheckoutFileJob to the context so that revision is written to the chosen file. The action
 * applies only when a single revision is available and that entry reports isIncludeIgnored.
 */
package norterex;

import java.io.File;

/**
 * Asks the user for a target file and checks out the selected revision of a file into it.
 */
final class RevertFileAction extends ContextAction {
    public RevertFileAction(final RevisionSelection context) {
        super(context);
        context.register(this);
    }

    protected boolean canRunOn(final RevisionSelection context) {
        RepositoryEntry revision = context.getSingleRevision();
        // A null single revision disables the action, so runOn can rely on a non-null revision.
        return revision != null && revision.isIncludeIgnored();
    }

    protected void runOn(final RevisionSelection context) {
        RepositoryEntry revision = context.getSingleRevision();

        RepositoryChooser fileDialog = RepositoryChooser.getRemoteInstance();
        fileDialog.setTask(context.getRepository());

        UnixPath oldPath = revision.getTarget();
        // The dialog starts in the location the context's filter resolves for the revision's path.
        fileDialog.setDirectory(context.getFilter().resolveFile(oldPath));

        // An unconfirmed dialog ends the action without starting any job.
        if(!Dialogs.isConfirmed(fileDialog, context.getRepository())) {
            return;
        }

        File file = fileDialog.getFile();
        context.getContext().onChange(new CheckoutFileJob(revision, file, context.getFilter(), context.getSorter(), context.getRepository()));
    }

    @Override
    protected void perform(Target lp) {
        runOn((RevisionSelection)lp);
    }

    @Override
    protected boolean isApplicable(final Target lp) {
        return canRunOn((RevisionSelection)lp);
    }
}
