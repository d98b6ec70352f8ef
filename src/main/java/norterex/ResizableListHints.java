/*
 * Intelli-hints base class whose popup can be resized by the user, and which preselects and
 * reveals the first hint whenever the list data changes.
 */
package norterex;

import com.jidesoft.hints.AbstractListIntelliHints;
import com.jidesoft.popup.JidePopup;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

public abstract class ResizableListHints extends AbstractListIntelliHints {
	protected ResizableListHints(JTextComponent source) {
		super(source);
	}

	@Override
	protected JidePopup createPopup() {
		JidePopup popup = super.createPopup();

		popup.setResizable(true);
		return popup;
	}

	@Override
	protected void setListData(Object[] listData) {
		super.setListData(listData);

		// With no hints, the selection is left as it is.
		if (listData.length > 0) {
			JList list = getList();

			list.setSelectedIndex(0);
			list.scrollRectToVisible(list.getCellBounds(0, 0));
		}
	}
}
