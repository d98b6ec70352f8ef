/*
 * Turns an AltPanel row object into cell text by returning its file pattern.
 */
package norterex;

class DisplayNameColumn extends CompareOperation {
	
	final ActionPanel owner;
	
	DisplayNameColumn(ActionPanel owner, String id) {
		super(id);
		
		this.owner = owner;
	}

	protected String getLabel(AltPanel model) {
		return model.getFilePattern();
	}
	
	@Override
	protected String toText(Object object) {
		return getLabel((AltPanel) object);
	}
}
