package norterex;

/**
 * Compare operation that shows a RemoteConfig by its remote name; values of any other type fail
 * the cast in toText.
 */
class PrimaryTextRenderer extends CompareOperation {
    final GithubProjectPanel owner;

    PrimaryTextRenderer(GithubProjectPanel owner, String arg0) {
        super(arg0);
        this.owner = owner;
    }

    protected String getTitle(RemoteConfig r) {
        return r.getRemoteName();
    }

    @Override
    protected String toText(Object o) {
        return this.getTitle(((RemoteConfig) o));
    }
}
