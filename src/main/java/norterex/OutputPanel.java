/*
 * Holds the "Output" panel: a tree whose hidden root is a ClearableEntryList, shown in a vertical
 * scroll pane inside a TitledPanelModel. CommandOutput handlers created here write into that root.
 * Enabling and disabling switch the tree and the list's clear action together.
 */
package norterex;

import java.awt.Dimension;

final class OutputPanel {
  private final AutoscrollTree tree;
  private final ClearableEntryList treeModel;
  private final TitledPanelModel panel;

  public OutputPanel(ToolBarBuilder2 context) {
    RootedTreeModel model = new RootedTreeModel();
    this.treeModel = new ClearableEntryList(model);
    // The model is given its root before the tree is built, so the tree starts from the list.
    model.setRootNode(this.treeModel);
    this.tree = new AutoscrollTree(model);
    this.tree.setLargeModel(true);
    this.tree.setRootVisible(false);
    this.tree.setShowsRootHandles(true);
    this.tree.setCellRenderer(new NodeCellRenderer());
    // initListeners runs after the renderer is set, so the row height already fits it when the
    // model attaches.
    this.tree.initListeners();
    this.tree.addTreeWillExpandListener(new TreeCollapseVetoListener(this));
    ComponentGroup group = new ComponentGroup("output", this.tree);
    VerticalScrollPane scroll = new VerticalScrollPane(this.tree);
    UiUtils.setFixedSize(scroll, new Dimension(100, 50));
    this.panel = new TitledPanelModel("Output", scroll, group, context);
  }

  public TitledPanelModel getPanel() {
    return this.panel;
  }

  public CommandAction getSelectedAction() {
    return this.treeModel.getClearAction();
  }

  public SessionHandle createSelectionHandler(Selection selection) {
    return CommandOutput.create(this.treeModel, selection);
  }

  /**
   * The clear action is not forced on here. refreshState is left to decide its state from the
   * list.
   */
  public void enableTree() {
    this.treeModel.refreshState();
    this.tree.setEnabled(true);
  }

  public void disableTree() {
    this.treeModel.getClearAction().setEnabled(false);
    this.tree.setEnabled(false);
  }
}
