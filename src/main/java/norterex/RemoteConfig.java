/*
 * Immutable holder for a remote's name, URL, fetch spec, mirror flag, push spec and push URL; only
 * the name and the push URL have getters.
 */
package norterex;

public final class RemoteConfig {

	private final String remoteName;
	private final String remoteUrl;

	private final String fetchSpec;
	private final boolean mirror;

	private final String pushSpec;
	private final String pushUrl;

	public RemoteConfig(String remoteName, String remoteUrl, String fetchSpec,
	                    boolean fetchFully, String pushSpec, String pushUrl) {
		this.remoteName = remoteName;
		this.remoteUrl = remoteUrl;
		this.fetchSpec = fetchSpec;
		// The fetchFully argument is stored under the name mirror.
		this.mirror = fetchFully;
		this.pushSpec = pushSpec;
		this.pushUrl = pushUrl;
	}

	public String getRemoteName() {
		return this.remoteName;
	}

	public String getPushUrl() {
		return this.pushUrl;
	}

}
