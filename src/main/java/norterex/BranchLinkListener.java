package norterex;

class BranchLinkListener extends UrlLinkListener {
	final CommitInfoPanel owner;

	BranchLinkListener(CommitInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void handleUrl(String url) {
		String scheme = "norterex://selectRef?";

		// Ignores URLs without the selectRef prefix; the rest is the ref name.
		if (url.startsWith(scheme)) {
			String ref = url.substring(scheme.length());
			this.owner.selectRef(ref);
		}

	}
}
