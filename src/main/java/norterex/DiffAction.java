/*
 * Base for caret-driven actions in a three-way panel that move lines between viewports. Subclasses
 * supply the two viewports and map the node found at the caret to a node on each side. Activation
 * calls applyDiff, and every caret change calls updateEnabled to decide whether the action can
 * run.
 */
package norterex;

abstract class DiffAction extends CaretAwareAction {

	private final ThreeWayPanel context;

	protected abstract DocumentViewport createLeft(ThreeWayPanel panel, Context3 contextState);

	protected abstract ModelNode mapLeft(ModelNode node, Context3 contextState, ThreeWayPanel panel);

	protected abstract DocumentViewport createRight(ThreeWayPanel panel, Context3 contextState);

	protected abstract ModelNode mapRight(ModelNode node, Context3 contextState, ThreeWayPanel panel);

	protected DiffAction(ThreeWayPanel context) {
		super(context.getToolbar());

		this.context = context;

	}

	/**
	 * Does nothing unless a node is found at the caret and both mappings return a node; otherwise
	 * it moves lines between the mapped nodes in freshly created viewports, passing on the
	 * context's done flag.
	 */
	protected final void applyDiff(Context3 contextState, TextLine rz) {
		ModelNode leftNode = (ModelNode)  SelectionHelper.findAlternative(contextState, rz);
		if (leftNode == null) {
			return;
		}

		ModelNode rightNode = mapLeft(leftNode, contextState, context);
		ModelNode rightPairedNode = mapRight(leftNode, contextState, context);

		if (rightNode == null || rightPairedNode == null) {
			return;
		}

		MoveLinesAction.moveLines(rightNode, createLeft(context, contextState), rightPairedNode, createRight(context, contextState), context.getContext().isDone());
	}

	protected final void updateEnabled(Context3 contextState, TextLine rz) {
		ModelNode leftNode = (ModelNode) SelectionHelper.findAlternative(contextState, rz);
		if (leftNode == null) {
			setEnabled(false);
			return;
		}

		// The action is disabled whenever the right viewport's document is not editable, before
		// any mapping is attempted.
		boolean useOld = createRight(context, contextState).getDocument().isEditable();
		if (!useOld) {
			setEnabled(false);
			return;
		}

		ModelNode rightNode = mapLeft(leftNode, contextState, context);
		ModelNode rightPairedNode = mapRight(leftNode, contextState, context);
		// A left mapping whose model is ChangeKind.NONE also disables the action, as does a null
		// result from either mapping.
		setEnabled(rightNode != null && rightNode.getModel() != ChangeKind.NONE && rightPairedNode != null);
	}

	@Override
	protected void onActivated(Context3 contextState, TextLine rz) {
		applyDiff(contextState, rz);
	}

	@Override
	protected void onCaretChanged(Context3 contextState, TextLine rz) {
		updateEnabled(contextState, rz);
	}

}
