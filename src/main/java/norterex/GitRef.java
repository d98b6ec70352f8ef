/*
 * Immutable git reference that keeps the full ref name along with a short name and an optional
 * remote name derived from it. The short name drops one leading refs/heads/, refs/remotes/ or
 * refs/tags/ prefix, and only remote refs get a remote. Equality and hashing use the full and
 * short names.
 */
package norterex;

public class GitRef implements RepositoryUrl {
	public static final GitRef HEAD = new GitRef("HEAD");
	public static final GitRef MASTER = new GitRef("refs/heads/master");

	/**
	 * The string "HEAD" always yields the shared HEAD constant; every other name makes a new
	 * instance.
	 */
	public static GitRef fromName(String name) {
		String s = (String) Checks.notNull((Object) name);
		if ("HEAD".equals(s)) {
			return HEAD;
		}
		return new GitRef(s);
	}

	/**
	 * For example branch("feature") gives full name refs/heads/feature and short name feature.
	 */
	public static GitRef branch(String name) {
		Checks.notNull((Object) name);
		return new GitRef("refs/heads/" + name);
	}

	public static GitRef remoteBranch(String remote, String name) {
		Checks.notNull((Object) remote);
		Checks.notNull((Object) name);
		return new GitRef("refs/remotes/" + remote + "/" + name);
	}

	/**
	 * Example: refs/remotes/origin/main gives short name origin/main and remote origin. A remote
	 * ref whose short name has no slash, or starts with one, keeps a null remote.
	 */
	private GitRef(String ref) {
		this.fullName = (String) Checks.notNull((Object) ref);
		String prefix = "";
		if (ref.startsWith("refs/heads/")) {
			prefix = "refs/heads/";
		} else if (ref.startsWith("refs/remotes/")) {
			prefix = "refs/remotes/";
		} else if (ref.startsWith("refs/tags/")) {
			prefix = "refs/tags/";
		}
		this.shortName = ref.substring(prefix.length());

		String remote = null;
		// isRemote reads fullName, so that field has to be set before this call.
		if (isRemote()) {
			int slashPos = shortName.indexOf("/");
			if (slashPos > 0) {
				remote = shortName.substring(0, slashPos);
			}
		}
		this.remote = remote;
	}

	public String getName() {
		return getShortName();
	}

	private final String fullName;
	private final String shortName;
	private final String remote;

	/**
	 * The short name is derived from the full name, so equal full names also give equal short
	 * names and equal hashes.
	 */
	public int hashCode() {
		return 31 * (fullName != null ? fullName.hashCode() : 0)
				+ (shortName != null ? shortName.hashCode() : 0);
	}

	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		GitRef ref = (GitRef) obj;
		return fullName.equals(ref.fullName) &&
				shortName.equals(ref.shortName);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CgCommitRef");
		sb.append("[");
		sb.append(fullName);
		sb.append(']');
		return sb.toString();
	}

	public String getFullName() {
		return fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public String getRemote() {
		return remote;
	}

	public boolean isBranch() {
		return fullName.startsWith("refs/heads/");
	}

	public boolean isRemote() {
		return fullName.startsWith("refs/remotes/");
	}

	public boolean isTag() {
		return fullName.startsWith("refs/tags/");
	}
}
