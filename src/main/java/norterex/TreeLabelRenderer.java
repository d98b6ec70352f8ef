package norterex;

final class TreeLabelRenderer extends CompareOperation {

	public TreeLabelRenderer() {
		super(Platform.getTagIdLabel());
	}

	/**
	 * Only a tag (ObjectNode) has a label here; any other ref yields null.
	 */
	protected String getNodeLabel(RefEntry refentry) {
		Node node = refentry.getRef();
		if (node instanceof ObjectNode) {
			ObjectNode refpair = (ObjectNode) node;
			return refpair.getFrom().getName();
		} else {
			return null;
		}
	}

	@Override
	protected String toText(Object obj) {
		// Callers must pass RefEntry objects; anything else throws ClassCastException.
		RefEntry refentry = (RefEntry) obj;
		return getNodeLabel(refentry);
	}
}
