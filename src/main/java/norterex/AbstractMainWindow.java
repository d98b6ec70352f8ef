/*
 * Base window for comparing two repository sources side by side. The constructor builds a
 * MergePanel labelled with both sources' names and loads its settings through the compare settings
 * controller; subclasses decide how sources load, whether closing or reloading may go ahead, and
 * which filter action to offer. Showing the window creates the MainLayout, registers the window as
 * a frame listener and loads the sources, and deactivating it unregisters the listener and
 * disposes the layout. Loaded results come back through addChange, and dirty-state changes arrive
 * through onStateChanged, which marks the title.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

abstract class AbstractMainWindow extends DialogContent implements StateListener2, Callback6 {
    private final FrameObserver observer;
    /**
     * Owns the change list panel; addChange attaches each new tree model to it together with the
     * merge panel.
     */
    private final ChangesPanel commandManager = new ChangesPanel();
    private final CachedLoader model;
    private final DiffBackgroundColors formatter;
    private final RepositoryContext6 firstSource;
    private final RepositoryContext6 secondSource;
    private final String title;
    private final String subtitle;
    private final MergePanel diffModel;
    private final BindingRegistry infoProvider;
    private final ActionDecorator toolbarFactory;
    private final ActionContext2 dataModel;

    /**
     * Null until onShow runs. createFooter, createMenuBar and onDeactivate dereference it, so they
     * must run after onShow has assigned it.
     */
    private MainLayout layout;

    protected AbstractMainWindow(
        RepositoryContext6 firstSource, RepositoryContext6 secondSource, String title, String subtitle,
        ParentWindow context, CompareSettings3 stateHolder, TextSettings imageFactory, BindingRegistry infoProvider,
        ActionDecorator toolbarFactory, FrameObserver observer) {
        super(context);
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.title = title;
        this.subtitle = subtitle;
        // The loaded settings object is cast to CompareSettings3 when the merge panel is built
        // below.
        this.model = CompareSettings3.createController(stateHolder);
        this.formatter = imageFactory.getColorSettings();
        // The same action settings object is passed for both the left and the right side.
        this.diffModel = new MergePanel(new PlaceholderLabel(firstSource.getName()),
            new PlaceholderLabel(secondSource.getName()),
            (CompareSettings3)model.load(),
            imageFactory.getFontSettings(), formatter,
            imageFactory.getActionSettings(),
            imageFactory.getActionSettings());
        this.dataModel = new ProviderAdapter(imageFactory);
        this.infoProvider = infoProvider;
        this.toolbarFactory = toolbarFactory;
        this.observer = observer;
    }

    /**
     * Called with true when the content becomes dirty and with false after addChange installs new
     * content.
     */
    public final void onStateChanged(boolean dirty) {
        // State events can arrive before the dialog exists, so the title is only updated once the
        // window is attached.
        if (!isAttached()) {
            // not yet initialized
            return;
        }
        updateTitle(dirty, getDialog());
    }

    @Override
    protected final JComponent createComponent() {
        // Both panes get the same 300 by 400 preferred size, so neither side starts wider than the
        // other.
        Dimension size = new Dimension(300, 400);
        diffModel.getLeftPane().setPreferredSize(size);
        diffModel.getRightPane().setPreferredSize(size);

        FormBuilder builder = new FormBuilder();
        builder.addFillColumn();
        builder.addRelatedGapRow();
        builder.getRightGap();
        builder.addRelatedGapRow();
        builder.addRow();
        
        // The merge content and the change panel go in separate cells of the grid, with gap rows
        // between them.
        builder.add(diffModel.getContentPanel(), 1, 0);
        builder.add(commandManager.getPanel(), 3, 0);

        return builder.build();
    }

    @Override
    public final JComponent createFooter() {
        return layout.getFooter();
    }

    @Override
    protected final JMenuBar createMenuBar() {
        return layout.buildMenuBar(getDialog());
    }

    public void execute() {
        diffModel.refresh();
    }

    @Override
    protected final void onShow() {
        final AppFrame frame = getDialog();
        updateTitle(false, frame);
        MenuTooltipListener.install(frame, commandManager);

        // The layout is built here rather than in the constructor because it needs the displayed
        // frame and the subclass's filter action.
        layout = new MainLayout(getDisplayer(), model, formatter, this, firstSource, secondSource, subtitle, toolbarFactory, infoProvider, frame, createFilterModel(), dataModel);

        // The layout exists before the base class's onShow runs, so footer and menu bar creation
        // can reach it.
        super.onShow();
        layout.initialize();
        // Registration is paired with the removal in onDeactivate.
        observer.addFrameListener(this);

        // Loading starts only after the layout has been initialized and the listener registered.
        loadSources(firstSource, secondSource);
    }

    @Override
    public final boolean canClose(boolean applying) {
        // A subclass veto stops the close before the base class is asked.
        if (!canProceed()) {
            return false;
        }
        return super.canClose(applying);
    }

    @Override
    protected final void onDeactivate() {
        super.onDeactivate();
        observer.removeFrameListener(this);
        // The listener is removed before the layout is disposed, so no frame event reaches a
        // disposed layout.
        layout.dispose();
    }

    protected abstract boolean canProceed();

    protected abstract void loadSources(final RepositoryContext6 firstSource, final RepositoryContext6 secondSource);

    public final MergePanel getDiffModel() {
        return diffModel;
    }

    protected abstract CommandAction createFilterModel();

    /**
     * Uses the same canProceed veto as closing, so a reload never runs while the subclass refuses.
     */
    public final void reloadSources() {
        if (!canProceed()) {
            return;
        }
        loadSources(firstSource, secondSource);
    }

    protected final void addChange(boolean firstEditable, boolean secondEditable, ComparisonResult contents, MergePanel diffModel) {
        // The left side uses Branch2(true, ...) and the right side Branch2(false, ...). Each side
        // gets its own CharRows and its own editable flag.
        DualTreeModel model2 = new DualTreeModel(new Branch2(true, formatter), new Branch2(false, formatter), contents.getLeftRoot(), contents.getRightRoot(), firstEditable, secondEditable, new CharRows(), new CharRows());
        model2.setContents(contents.getLeftContents(), contents.getRightContents());
        // The change panel is attached before the merge panel receives the model, and the title is
        // reset to clean in between.
        commandManager.attach(diffModel, model2);
        onStateChanged(false);
        diffModel.setDiffState(model2);
    }

    private void updateTitle(boolean dirty, AppFrame frame) {
        // The char plus String gives a String, so a dirty window titled "Compare" shows
        // "*Compare".
        frame.setTitle(dirty ? '*' + title : title);
        frame.setWindowModified(dirty);
    }
}
