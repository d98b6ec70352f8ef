/*
 * Adapts a LabelProvider to the tree renderer. Each label is unwrapped to the value of a ValueNode
 * and passed to the provider for icon, text, tooltip and extended text. Labels that are not
 * ValueNodes get no icon, no tooltip and the text "Unknown node". Extended text appears only while
 * the Switchable is active.
 */
package norterex;

import javax.swing.Icon;

final class NodeRendererAdapter extends LabeledTreeRenderer {

	private final LabelProvider renderer;
	private final Switchable nodeSource;

	public NodeRendererAdapter(final LabelProvider renderer, final Switchable nodeSource) {
		super();
		this.renderer = Checks.notNull(renderer);
		this.nodeSource = Checks.notNull(nodeSource);
	}

	@Override
	protected Icon getDefaultIcon() {
		return this.renderer.getIcon();
	}

	@Override
	protected Icon getIcon(final Object label, final boolean selected, final boolean leaf) {
		final Object node = this.unwrapNode(label);
		if (node == null) {
			return null;
		}

		return this.renderer.getIcon(node, selected, leaf);
	}

	@Override
	protected String getText(final Object label) {
		final Object node = this.unwrapNode(label);
		if (node == null) {
			return "Unknown node";
		}
		return this.renderer.getText(node);
	}

	@Override
	protected String getTooltip(final Object label) {
		final Object node = this.unwrapNode(label);
		if (node == null) {
			return null;
		}
		return this.renderer.getLabel(node);
	}

	@Override
	protected String getExtendedText(final Object label) {
		// This is checked before unwrapping, so no extended text is built while inactive.
		if (!this.nodeSource.isActive()) {
			return null;
		}

		final Object node = this.unwrapNode(label);
		if (node == null) {
			return null;
		}

		return this.renderer.appendText(new StringBuilder(), node);
	}

	private Object unwrapNode(final Object label) {
		// A ValueNode holding a null value is handled the same way as a label that is not a
		// ValueNode.
		if (label instanceof ValueNode) {
			final ValueNode valueNode = (ValueNode) label;
			return valueNode.getValue();
		}
		return null;
	}

}
