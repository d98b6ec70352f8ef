/*
 * Stores a local branch, its remote and its upstream branch, all fixed in the constructor.
 * GitRepository.getRef2 matches rules by local branch and follows the upstream to find the
 * tracking parent.
 */
package norterex;

/**
 * Tracking configuration of a local branch.
 */
public class TrackingRule {

    private final GitRef localBranch;
    private final Named remote;
    private final GitRef upstreamBranch;

    public TrackingRule(GitRef currentBranch, Named currentRemote, GitRef currentRemoteBranch) {
        this.localBranch = currentBranch;
        this.remote = currentRemote;
        this.upstreamBranch = currentRemoteBranch;
    }

    public GitRef getLocalBranch() {
        return this.localBranch;
    }

    public GitRef getUpstreamBranch() {
        return this.upstreamBranch;
    }

}
