/*
 * Turns an AltPanel row object into cell text: the external compare parameters when external or
 * text comparison is on, otherwise an empty string.
 */
package norterex;

class RevisionNameColumn extends CompareOperation {
	
	final ActionPanel owner;
	
	RevisionNameColumn(ActionPanel owner, String id) {
		super(id);
		
		this.owner = owner;
	}

	protected String getLabel(AltPanel model) {
		
		boolean compareExternal = model.isExternalCompare() || model.isTextCompare();
		if( !compareExternal )
			return "";
		return model.getExternalFileCompare().getParameters();
	}
	
	@Override
	protected String toText(Object object) {
		return getLabel((AltPanel) object);
	}
}
