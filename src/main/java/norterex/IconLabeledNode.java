/*
 * Abstract tree node that supplies an icon and a text label, and resolves its model by asking its
 * parent.
 */
package norterex;

import javax.swing.Icon;

abstract class IconLabeledNode
		extends TreeNodeBase
{
	public abstract Icon getIcon();

	public abstract String getLabel();

	// -----------------------------------------------------------------------------------------------------------------
	// Protected methods

	protected IconLabeledNode() {
	}

	/**
	 * Returns null for a node with no parent; otherwise the request climbs the parent chain.
	 */
	@Override
	protected final TreeModelBase getModel() {
		TreeNodeBase parent = (TreeNodeBase)getParent();
		if( parent == null ) {
			return null;
		}

		return parent.getModel();
	}
}
