/*
 * Supplies the label, icon and extra text for project-tree rows whose values wrap a
 * CommitTreeNode. Project nodes get a composite icon made of the project icon with a locked-icon
 * overlay, and subclasses decide the overlay's visibility through isRowSelectable. Folder and
 * ref-info nodes get the group icon. Both icons are built once and shared by every row, so the
 * overlay's visibility is set on each call just before the icon is returned.
 */
package norterex;

import javax.swing.Icon;

/**
 * Renders the nodes of the project tree.
 */
public abstract class ProjectTreeCellRenderer extends LabeledTreeRenderer {

   /**
    * check if project is selected.
    */
   protected abstract boolean isRowSelectable(NamedSetting project);

   protected ProjectTreeCellRenderer() {
      Icon iconEmpty = ProjectIcons.getProjectGroupIcon();
      Icon iconNodeNormal = ProjectIcons.getProjectIcon();
      Icon iconNodeSelected = ProjectIcons.getLockedIcon();
      iconNodeBasic = new IconImage(iconEmpty.getIconWidth(), iconEmpty.getIconHeight());
      iconNodeBasic.addLayer().setIcon(iconEmpty);
      iconNodeCombined = new IconImage(iconNodeNormal.getIconWidth(), iconNodeNormal.getIconHeight());
      iconNodeCombined.addLayer().setIcon(iconNodeNormal);
      selectedIcon = iconNodeCombined.addLayer();
      selectedIcon.setIcon(iconNodeSelected);
      // The overlay is offset by (4, 5) inside the project icon's bounds.
      selectedIcon.setLocation(4, 5);
   }

   @Override
   protected Icon getDefaultIcon() {
      // Resets the shared overlay to visible, since getIcon may have hidden it for the last
      // project row.
      selectedIcon.setVisible(true);
      return iconNodeCombined;
   }

   @Override
   protected Icon getIcon(Object value, boolean selected, boolean leaf) {
      if (!(value instanceof ValueNode2))
         return null;
      CommitTreeNode node = ((ValueNode2) value).getValue();
      if (node == null)
         return null;

      // project areas
      ProjectHolder projectHolder = node.getCommit();
      if (projectHolder != null) {
         // This mutates the layer inside the shared icon, so that icon must be painted before the
         // next row asks for its icon.
         selectedIcon.setVisible(isRowSelectable(projectHolder.getProject()));
         return iconNodeCombined;
      } else if (node.getChildren() != null || node.getRefInfo() != null) {
         return iconNodeBasic;
      } else {
         return null;
      }
   }

   @Override
   protected String getText(Object value) {
      if (!(value instanceof ValueNode2))
         return null;
      CommitTreeNode node = ((ValueNode2) value).getValue();
      if (node == null)
         return null;

      // project areas
      ProjectHolder projectHolder = node.getCommit();
      // Project nodes are checked first, so a node with both a project and children shows the
      // project name.
      if (projectHolder != null)
         return projectHolder.getProjectName();

      FolderNode folderNode = node.getChildren();
      if (folderNode != null)
         return folderNode.getName();

      return null;
   }

   /**
    * Rows have no tooltip; a project's working trees are shown as extended text instead.
    */
   @Override
   protected String getTooltip(Object value) {
      return null;
   }

   @Override
   protected String getExtendedText(Object value) {
      if (!(value instanceof ValueNode2))
         return null;
      // Unlike getIcon and getText, a null node here still gives text: the placeholder.
      CommitTreeNode node = ((ValueNode2) value).getValue();

      // placeholder project
      if (node == null)
         return "< placeholder >";

      // project areas
      ProjectHolder projectHolder = node.getCommit();
      if (projectHolder != null) {
         return " (" + projectHolder.getProject().getDescription() + ")";
      } else if (node.getRefInfo() != null) {
         return "Sorted project area, new projects are inserted here";
      }

      return null;
   }

   private final IconImage iconNodeBasic;       // node
   private final IconImage iconNodeCombined;    // node+selection
   private final IconSettings selectedIcon;
}
