package norterex;

class ParentLinkListener extends UrlLinkListener {
	final CommitInfoPanel owner;

	ParentLinkListener(CommitInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void handleUrl(String url) {
		String scheme = "norterex://selectCommit?";

		// Only selectCommit links are acted on; the remainder is taken as the commit hash.
		if (url.startsWith(scheme)) {
			String hash = url.substring(scheme.length());
			this.owner.selectCommitByHash(hash);
		}

	}
}
