package norterex;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Base class for pages built around a {@link ReferenceTree}.
 */
public abstract class ToolPage extends CheckedTask {
    private final ReferenceTree tree;

    public ToolPage(RepositoryLocation location,TreeContext repository,ParentWindow window) {
        super(new ErrorDisplayHandler(window));
        tree=new ReferenceTree(location,repository,window);
        // The action is added in the constructor, so it exists before createPanel builds the
        // panel.
        tree.addItem(getPrimaryLoader());
    }

    protected JComponent createPanel() {
        MnemonicAssigner options=MnemonicAssigner.create();
        // Mnemonics are assigned and flushed before the panel is created from the tree.
        tree.applyTo(options);
        options.flush();

        return tree.createPanel();
    }

    protected final void onShow() {
        super.onShow();
        // The tree reloads on every show, not just the first one.
        tree.refresh();
    }

    protected final JButton createButton(ButtonBarBuilder builder) {
        // The refresh button goes in first. The base class then adds its buttons and chooses the
        // returned button.
        builder.createButton(new RefreshAction6(tree),DialogOption.OTHER);
        return super.createButton(builder);
    }

    protected final ReferenceTree getReferenceTree() {
        return tree;
    }
}
