/*
 * Supplies icons, labels and suffixes for ref tree nodes. getIcon fills the two slots of one
 * shared IconImage on every call and returns that same instance: a status icon, plus an overlay
 * chosen by whether the ref key involves a branch or a tag. Branch nodes show repository state
 * both in the status icon and in a parenthesised suffix.
 */
package norterex;

import javax.swing.Icon;

public final class RefTreeRenderer implements LabelProvider<RefNode> {

	private static final IconMetrics iconMetrics = new IconMetrics(Icons2.getDirectoryChangesIcon(), 16, 9, 0);
	/**
	 * getIconIndex indexes these three cells: 0 for other refs, 1 for tags, 2 for branches.
	 */
	private static final Icon[] stateIcons = new Icon[]{
			iconMetrics.iconAt(0, 0),
			iconMetrics.iconAt(1, 0),
			iconMetrics.iconAt(2, 0) // 3 icons
	};

	private final IconImage iconImage;
	private final IconSettings iconSlot;
	private final IconSettings overlaySlot;

	public RefTreeRenderer() {
		Icon branchIcon = FileStatus.forStatusType(FileStatus3.tracked).getIcon(false);
		// The image is 6 px wider than the tracked-status icon, which leaves room for the overlay
		// slot.
		iconImage = new IconImage(branchIcon.getIconWidth() + 6, branchIcon.getIconHeight());
		iconSlot = iconImage.createSettings();
		overlaySlot = iconImage.createSettings();
		overlaySlot.setSize(15, 0);
	}

	@Override
	public Icon getIcon() {
		return iconImage;
	}

	@Override
	public Icon getIcon(RefNode refNode, boolean main, boolean selected) {
		RefKey refKey = refNode.getRefKey();
		FileStatus status;
		if (refNode instanceof BranchNode) {
			RepoSettings repo = ((BranchNodeWrapper)refNode).getRepoSettings();
			RebaseState target = repo.getTarget();
			// The checks run in a fixed order: a rebase target other than NONE wins over handled,
			// handled wins over amend, and only when none of these apply does the ref kind choose
			// the status.
			if (target != null && target != RebaseState.NONE) {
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
		// Being the current ref selects the active form of the status icon.
		boolean active = refNode.getInfo().isCurrent();
		iconSlot.setIcon(status.getIcon(selected, active));
		overlaySlot.setIcon(stateIcons[getIconIndex(refKey)]);
		return iconImage;
	}

	@Override
	public String getLabel(RefNode refNode) {
		return refNode.getInfo().getName();
	}

	@Override
	public String getSuffix(RefNode node) {
		if (node instanceof BranchNode) {
			RepoSettings repo = ((BranchNode)node).getRepoSettings();
			GitRef source = repo.getSource();
			StringBuilder buffer = new StringBuilder();
			buffer.append(" (");
			// The suffix is always parenthesised. For example, a branch whose source short name is
			// "main" gets " (main)". Rebasing, no branch and unknown states show fixed
			// placeholders instead.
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
			RefKey refKey = node.getRefKey();
			String secondName = refKey != null? refKey.getName(): null;
			// Other nodes show the key's name only when it differs from the parent node's name.
			// Otherwise they return null, meaning no suffix.
			if (secondName != null && !CompareUtils.areEqual(secondName, node.getParent().getName())) {
				return " (" + secondName + ")";
			}
			return null;
		}
	}

	@Override
	public String getTooltip(StringBuilder builder, RefNode refNode) {
		return null;
	}

	private static int getIconIndex(RefKey refKey) {
		// Branch is tested before tag, so a key with BRANCH on one side and TAG on the other gets
		// index 2.
		if (refKey.getSecond() == NodeKind.BRANCH || refKey.getFirst() == NodeKind.BRANCH) {
			return 2;
		} else if (refKey.getSecond() == NodeKind.TAG || refKey.getFirst() == NodeKind.TAG) {
			return 1;
		}
		return 0;
	}

}
