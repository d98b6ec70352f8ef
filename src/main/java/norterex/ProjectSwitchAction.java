/*
 * Builds a popup menu for switching projects that mirrors the project tree: folders become
 * submenus and each project becomes an OpenProjectAction item. The action stays disabled until
 * setAnchor supplies the component the popup opens on. The menu is rebuilt on every perform, so it
 * reflects the tree at that moment.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class ProjectSwitchAction extends CommandAction {

	private final AbstractProject projects;
	private final ProjectRegistry actionContext;

	private JComponent anchor;

	public ProjectSwitchAction(AbstractProject projects, ProjectRegistry actionContext) {
		this.projects = Checks.notNull(projects);
		this.actionContext = actionContext;
		setIcon(ProjectIcons.getProjectIcon());
		setDescription("Switch between projects.");
		setEnabled(false);
	}

	@Override
	public void perform() {
		PopupUtil.showPopup(anchor, buildLogMessage());
	}

	public void setAnchor(JComponent anchor) {
		this.anchor = Checks.notNull(anchor);
		setEnabled(true);
	}

	private JPopupMenu buildLogMessage() {
		MenuBuilder2 menuBuilder = new MenuBuilder2("", false);
		addProjectItems(projects.getTree(), menuBuilder);
		if (menuBuilder.isEmpty()) {
			menuBuilder.addDisabledItem("No project configured yet");
		}
		return menuBuilder.getMenu().getPopupMenu();
	}

	/**
	 * Each node is tried in order as a folder, a single project, then a sorted group. A folder
	 * whose submenu ends up empty is left out, so empty nested folders disappear.
	 */
	private void addProjectItems(FolderNode groupNode, MenuBuilder2 menuBuilder) {
		for (Object groupNode1 : groupNode.getNodes()) {
			CommitTreeNode node = (CommitTreeNode) groupNode1;
			FolderNode folderNode = node.getChildren();
			if (folderNode != null) {
				MenuBuilder2 subMenuBuilder = new MenuBuilder2(folderNode.getName(), false);
				addProjectItems(folderNode, subMenuBuilder);
				if (!subMenuBuilder.isEmpty()) {
					menuBuilder.addSubmenu(subMenuBuilder.getMenu());
				}
				continue;
			}
			ProjectHolder project = node.getCommit();
			if (project != null) {
				addProjectItem(project.getProject(), menuBuilder);
				continue;
			}
			SortedProjects children = node.getRefInfo();
			if (children != null) {
				List children1 = children.sortedList();
				for (Object aChildren1 : children1) {
					ProjectHolder aChildren = (ProjectHolder) aChildren1;
					addProjectItem(aChildren.getProject(), menuBuilder);
				}
			}
		}
	}

	private void addProjectItem(NamedSetting project, MenuBuilder2 menuBuilder) {
		CommandAction item = new OpenProjectAction(project, actionContext);
		// The project the registry reports as visible appears checked and disabled, so it cannot
		// be opened again from the menu.
		if (actionContext.isVisible(project)) {
			item.setSelectable(true);
			item.setSelected(true);
			item.setEnabled(false);
		}
		menuBuilder.addAction(item);
	}
}
