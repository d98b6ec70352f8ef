/*
 * Supplies the icon, label and suffix used to draw a ref tree node. Every getIcon call fills the
 * two layers of one shared IconImage, a status icon and a change overlay taken from a three-cell
 * strip, and returns that same instance, so each call replaces what the previous one set and the
 * result should be drawn before the next call.
 */
package norterex;

import javax.swing.Icon;

public final class RefTreeRenderer {

	private static final IconMetrics iconMetrics = new IconMetrics(Icons2.getDirectoryChangesIcon(), 16, 9, 0);
	/**
	 * Index 0 no changes, 1 indirect changes, 2 direct changes, matching getIconIndex.
	 */
	private static final Icon[] stateIcons = new Icon[]{
			iconMetrics.createCellIcon(0, 0),
			iconMetrics.createCellIcon(1, 0),
			iconMetrics.createCellIcon(2, 0) // 3 icons
	};

	private final IconImage iconImage;
	private final IconSettings iconSlot;
	private final IconSettings overlaySlot;

	public RefTreeRenderer() {
		Icon branchIcon = FileStatus.forStatusType(FileStatus3.tracked).getIcon(false);
		// The image is the tracked-status icon widened by 6 pixels, with the overlay layer moved
		// to x 15.
		iconImage = new IconImage(branchIcon.getIconWidth() + 6, branchIcon.getIconHeight());
		iconSlot = iconImage.addLayer();
		overlaySlot = iconImage.addLayer();
		overlaySlot.setLocation(15, 0);
	}

	public Icon getIcon() {
		return iconImage;
	}

	public Icon getIcon(RefNode refNode, boolean main, boolean selected) {
		RefKey refKey = refNode.getValue();
		FileStatus status;
		// Branch nodes may replace the kind-based status with one taken from their repository
		// settings; other nodes use the kind directly.
		if (refNode instanceof BranchNode) {
			RepoSettings repo = ((BranchNodeWrapper)refNode).getModel();
			RebaseState target = repo.getTarget();
			// Checks are in priority order: a repository not in the valid state first, then handled, then amend.
			if (target != null && target != RebaseState.VALID) {
				status = FileStatus.MISSING;
			} else if (repo.isHandled()) {
				status = FileStatus.CONFLICT;
			} else if (repo.isAmend()) {
				status = FileStatus.MERGE;
			} else {
				status = FileStatus.forStatusType(refKey.getKind());
			}
		} else {
			status = FileStatus.forStatusType(refKey.getKind());
		}
		// Only the ignored kind gets the active variant of the status icon, whichever status was
		// picked above.
		boolean active = refKey.getKind() == FileStatus3.ignored;
		iconSlot.setIcon(status.getIcon(selected, active));
		// For example, first INDIRECT and second DIRECT gives index 2, the direct-changes cell.
		overlaySlot.setIcon(stateIcons[getIconIndex(refKey)]);
		return iconImage;
	}

	public String getLabel(RefNode refNode) {
		return refNode.getLocalInfo().getName();
	}

	public String getSuffix(RefNode node) {
		if (node instanceof BranchNode) {
			RepoSettings repo = ((BranchNode)node).getModel();
			GitRef source = repo.getSource();
			StringBuilder buffer = new StringBuilder();
			buffer.append(" (");
			// A branch node always gets a parenthesized suffix: rebasing wins, then the source's
			// short name, then no branch when options are set, else unknown.
			if (repo.isForce()) {
				buffer.append("<rebasing>");
			} else if (source != null) {
				buffer.append(source.getShortName());
			} else if (repo.getOptions() != null) {
				buffer.append("<no branch>");
			} else {
				buffer.append("<unknown>");
			}
			buffer.append(")");
			return buffer.toString();
		} else {
			RefKey refKey = node.getValue();
			// A null key yields no suffix.
			String secondName = refKey != null? refKey.getName(): null;
			// A second name equal to the shown name is not shown again.
			if (secondName != null && !CompareUtils.areEqual(secondName, node.getLocalInfo().getName())) {
				return " (" + secondName + ")";
			}
			return null;
		}
	}

	public String getTooltip(StringBuilder builder, RefNode refNode) {
		return null;
	}

	/**
	 * A direct change on either side wins over an indirect one.
	 */
	private static int getIconIndex(RefKey refKey) {
		if (refKey.getSecond() == NodeKind.DIRECT || refKey.getFirst() == NodeKind.DIRECT) {
			return 2;
		} else if (refKey.getSecond() == NodeKind.INDIRECT || refKey.getFirst() == NodeKind.INDIRECT) {
			return 1;
		}
		return 0;
	}

}
