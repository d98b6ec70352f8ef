/*
 * Checkbox action that shows or hides hidden directories in the tree panel, starting from the
 * panel's current setting.
 */
package norterex;

final class TargetAction extends CommandAction {
	private final FileTreePanel treePanel;

	public TargetAction(FileTreePanel treePanel) {
		Checks.notNull(treePanel);
		this.treePanel = treePanel;
		setName(UiMessages.getShowHiddenDirectories());
		setSelectable(true);
		setSelected(treePanel.isShowingHiddenFiles());
	}

	@Override
	public void perform() {
		treePanel.setShowHiddenFiles(isSelected());
	}
}
