/*
 * Cell renderer that forwards value checks, text, icon and renderability to another renderer,
 * while keeping its own preferences id, label and empty-value renderer. It is for display only:
 * applying a selection, comparing values and asking for the extra menu all throw
 * UnsupportedOperationException.
 */
package norterex;

import javax.swing.Icon;
import javax.swing.JLabel;

class DelegatingRenderer extends CellEditorRenderer {
	DelegatingRenderer(CellEditorRenderer delegate, String prefId,
			IconStateProvider iconStateProvider, JLabel label,
			CellEditorRenderer onEmptyRenderer, boolean mixedValuesMayOccur) {
		super(prefId, iconStateProvider, label, onEmptyRenderer, 
				mixedValuesMayOccur);
		this.delegate = delegate;
	}
	@Override
	protected boolean isValueEditable(Object value) {
		return delegate.isValueEditable(value);
	}
	@Override
	protected boolean isValueSelected(Object value) {
		return delegate.isValueSelected(value);
	}
	@Override
	protected void applySelection(Object value, boolean selected) {
		throw new UnsupportedOperationException();
	}
	@Override
	protected String toText(Object value) {
		return delegate.toText(value);
	}
	@Override
	protected Icon getIcon(Object value) {
		return delegate.getIcon(value);
	}
	@Override
	public int compareValues(Object value1, Object value2,
			boolean skipNull) {
		throw new UnsupportedOperationException();
	}
	@Override
	public MenuContributor getAdditionalMenu() {
		throw new UnsupportedOperationException();
	}
	@Override
	protected boolean isRenderable(Object value) {
		return delegate.isRenderable(value);
	}
	@Override
	public int getRowSpacing() {
		// No extra spacing between rows, whatever the delegate reports.
		return 0;
	}
	final CellEditorRenderer delegate;
}
