/*
 * Turns an AltPanel row object into cell text: the external compare command when the panel uses
 * external or text comparison, otherwise the built-in comparator label wrapped in angle brackets.
 */
package norterex;

class BranchLabelColumn extends CompareOperation {
	
	final ActionPanel owner;
	
	BranchLabelColumn(ActionPanel owner, String id) {
		super(id);
		
		this.owner = owner;
	}

	protected String getLabel(AltPanel panel) {
		boolean compareExternal = panel.isExternalCompare() || panel.isTextCompare();
		if( compareExternal )
			return panel.getExternalFileCompare().getCommand();
		return "< "+FileCompareStrings.getBuiltInComparatorLabel()+" >";
	}
	
	@Override
	protected String toText(Object object) {
		return getLabel((AltPanel) object);
	}
}
