/*
 * Shows a page with a tree of sections on the left and a card stack on the right, where each
 * section owns one card. addSection links the card into the tree and the stack and records the
 * mapping in componentNodes. The stack's callback (visit) and showNode then keep the tree
 * selection, the visible card and the title label in step. The first section with real content is
 * remembered and shown when the result is reset.
 */
package norterex;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Base class for panel containing a tree on the left-hand side
 * and allowing the selection of options that change the panel on
 * the right-hand side.
 */
public abstract class TreePage extends ButtonPanel implements ComponentVisitor {
    private final Map componentNodes=new HashMap();
    private final RootedTreeModel treeModel;
    private final StackPanel cardDeck;
    private final JLabel titleLabel;
    private ComponentItem pendingNode;

    /**
     * The root node has no component and stays hidden; later code reaches the tree through
     * treeModel.getEventSupport().
     */
    public TreePage() {
        this.treeModel=new RootedTreeModel(new ComponentItem(null,"Root"));
        AutoscrollTree tree=new AutoscrollTree(treeModel);
        tree.initListeners();
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        this.cardDeck=new StackPanel();
        cardDeck.setListener(this);
        this.titleLabel=new TruncatingLabel("Page title");
        titleLabel.setFont(UiFonts.getTitleFont());
    }

    /**
     * The component must have been added through addSection so that the map returns its node.
     */
    public void visit(Component unvisitedChild) {
        ComponentItem node=(ComponentItem)componentNodes.get(unvisitedChild);
        treeModel.getEventSupport().setSelectionPath(node.getTreePath());
    }

    protected JComponent createPanel() {
        AutoscrollTree tree=treeModel.getEventSupport();
        tree.setLargeModel(false);
        // Expands every section so that all tree entries are visible at once.
        tree.expandSubtree(treeModel.getRootNode().getTreePath(),true);
        tree.addTreeSelectionListener(new TreeSelectionHandler(this,tree));

        VerticalScrollPane scroller=new VerticalScrollPane(tree);
        FormLayout layout=new FormLayout();
        layout.getBottomGap();
        layout.getMinHeight();
        layout.getBottomGap();
        layout.getLeftGap();
        layout.getLeftGap(6);
        layout.getRightGap();

        // tree spans all rows on the left, title and pages on the right
        layout.add(scroller,0,0,3,1);
        layout.add(titleLabel,0,2);
        layout.add(cardDeck,2,2);
        return layout.getComponent();
    }

    /**
     * The remembered section is shown only once, and clearing it keeps later resets from moving
     * the selection back.
     */
    protected void resetResult() {
        if (pendingNode!=null) {
            showNode(pendingNode);
            pendingNode=null;
        }
        super.resetResult();
    }

    protected void onShow() {
        super.onShow();
        UiUtils.requestFocus((JComponent)cardDeck.getVisibleComponent());
    }

    /**
     * A null parent means the root. A null content gets a hint placeholder instead and never
     * becomes the initial section. Only the first content section added while none is pending is
     * remembered: for sections A (null), B and C, that is B.
     */
    protected final ComponentItem addSection(JComponent content,String label,ComponentItem metadata) {
        boolean successor=pendingNode==null;

        if (content==null) {
            FormLayout layout=new FormLayout();
            layout.add(Field2.create("Please select a subcategory.",UiFonts.getHintFont()),layout.getLeftGap(),layout.getBottomGap());
            content=layout.getComponent();
            successor=false;
        }

        ComponentItem node=new ComponentItem(content,label);

        if (metadata==null) {
            metadata=(ComponentItem)treeModel.getRootNode();
        }
        metadata.appendItem(node);
        cardDeck.add(content);
        componentNodes.put(content,node);

        if (successor) {
            pendingNode=node;
        }
        return node;
    }

    /**
     * Nodes without a component, such as the root, are ignored and nothing changes.
     */
    protected final void showNode(ComponentItem node) {
        JComponent metadata=node.component;
        if (metadata==null) {
            return;
        }
        treeModel.getEventSupport().setSelectionPath(node.getTreePath());
        cardDeck.showComponent(metadata);
        titleLabel.setText(node.getLabel());
    }

    void showNodeIfAny(ComponentItem metadata) {
        if (metadata==null) {
            return;
        }
        showNode(metadata);
    }
}
