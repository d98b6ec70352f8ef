package norterex;

/**
 * Action that starts a compare for a single selected revision. It registers itself on the
 * selection, and addAndFire runs it right away.
 */
final class ReadyStateHandler extends ContextAction
{

    public ReadyStateHandler(RevisionSelection r)
    {
        super(r);
        r.addAndFire(this);
    }

    protected boolean isApplicable(RevisionSelection r)
    {
        RepositoryEntry repositoryentry = r.getSingleRevision();
        // Applies only when exactly one revision is selected, it includes ignored files, and its
        // commit has at least one parent to compare with.
        return repositoryentry != null && repositoryentry.isIncludeIgnored() && repositoryentry.getSource().getParentIds().size() > 0;
    }

    protected void dispatch(RevisionSelection r)
    {
        RepositoryEntry repositoryentry = r.getSingleRevision();
        CompareSettings2 comparesettings2 = r.getListener().getFactory().create(r.getDiffSource());
        r.getContext().onChange(new FileCompareAction2(repositoryentry, comparesettings2, r.getFilter(), r.getSorter(), r.getRepository()));
    }

    protected void perform(Target target)
    {
        dispatch((RevisionSelection)target);
    }

    protected boolean isApplicable(Target target)
    {
        return isApplicable((RevisionSelection)target);
    }
}
