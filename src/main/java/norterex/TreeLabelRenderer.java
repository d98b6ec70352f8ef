package norterex;

final class TreeLabelRenderer extends CompareOperation {

	public TreeLabelRenderer() {
		super(Platform.current());
	}

	/**
	 * Only a RefPair has a label here; any other ref yields null.
	 */
	protected String getNodeLabel(RefEntry refentry) {
		Node node = refentry.getRef();
		if (node instanceof RefPair) {
			RefPair refpair = (RefPair) node;
			return refpair.getSecond().getName();
		} else {
			return null;
		}
	}

	@Override
	protected String getValue(Object obj) {
		// Callers must pass RefEntry objects; anything else throws ClassCastException.
		RefEntry refentry = (RefEntry) obj;
		return getNodeLabel(refentry);
	}
}
