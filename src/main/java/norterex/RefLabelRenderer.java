/*
 * Shows each list value, which must be a Remote, as its display name; a non-empty URL follows in
 * parentheses, as in "name (url)".
 */
package norterex;

final class RefLabelRenderer extends LabelListCellRenderer {
	protected String describe(Remote r) {
		String url = StringUtils.emptyToNull(r.getUrl());

		StringBuilder sb = new StringBuilder();
		sb.append(r.getDisplayName());
		
		if (url != null) {
			sb.append(" (");
			sb.append(url);
			sb.append(')');
		}

		return sb.toString();
	}

	@Override
	protected String getText(Object val) {
		return describe((Remote) val);
	}
}
