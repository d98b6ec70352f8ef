package norterex;

class SubjectLinkListener extends UrlLinkListener {
	final CommitInfoPanel owner;

	SubjectLinkListener(CommitInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void handleUrl(String url) {
		String scheme = "norterex://mailto?";

		// Only mailto links are handled; the text after the prefix names the action to run.
		if (url.startsWith(scheme)) {
			String route = url.substring(scheme.length());
			this.owner.runAction(route);
		}

	}
}
