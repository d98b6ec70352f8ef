/*
 * List cell renderer that casts each value to GitRef and shows its short name, or null for a null
 * value.
 */
package norterex;

class NameConverter extends LabelListCellRenderer {
	final TagBranchDialog owner;

	NameConverter(TagBranchDialog dialog) {
		super();
		owner = dialog;
	}

	protected String getName(GitRef ref) {
		return ref != null ? ref.getShortName() : null;
	}

	@Override
	protected String getText(Object value) {
		return getName((GitRef) value);
	}
}
