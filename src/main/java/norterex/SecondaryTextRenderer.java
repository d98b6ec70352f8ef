package norterex;

/**
 * Compare operation that shows a RemoteConfig by its push URL; values of any other type fail the
 * cast in toText.
 */
class SecondaryTextRenderer extends CompareOperation {
    final GithubProjectPanel owner;

    SecondaryTextRenderer(GithubProjectPanel owner, String arg0) {
        super(arg0);
        this.owner = owner;
    }

    protected String getDescription(RemoteConfig r) {
        return r.getPushUrl();
    }

    @Override
    protected String toText(Object o) {
        return this.getDescription(((RemoteConfig) o));
    }
}
