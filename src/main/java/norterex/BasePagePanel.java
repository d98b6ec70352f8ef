package norterex;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Base panel showing a sequence of {@link DockablePanel}s with a navigation pane,
 * a title, the item's content and a row of buttons.
 */
public abstract class BasePagePanel extends Form {
    private final PageState pageState = new PageState();
    private final CardPanel contentHolder = new CardPanel();
    private final CardPanel toolbarHolder = new CardPanel();
    private final ViewModel viewModel;
    private final SelectionLabelPanel navigationPanel;
    private final DialogButtons actionBar;

    private final JLabel titleLabel;
    private final JButton fallbackButton;

    private DockablePanel currentItem;
    private JComponent contentComponent;

    /**
     * The view model must not be null. It receives the FormException that tryBind catches.
     */
    protected BasePagePanel(ViewModel viewModel) {
        Checks.notNull(viewModel);
        this.viewModel = viewModel;

        this.titleLabel = new TruncatingLabel("Page title");
        titleLabel.setFont(UiFonts.getTitleFont());
        UiUtils.fixPreferredSize(titleLabel);
        navigationPanel = new SelectionLabelPanel(pageState);

        CommandAction previousAction = new PreviousNavigationAction(this);
        previousAction.setName(UiMessages.getPreviousLabel());
        CommandAction nextAction = new DeleteAction(this);
        nextAction.setName(UiMessages.getNextLabel());
        CommandAction finishAction = new UndoAction(this);
        finishAction.setName(UiMessages.getFinish());
        CommandAction helpAction = new RedoAction(this);
        helpAction.setName(UiMessages.getClose());
        // The numeric argument of the DeferredCall is passed on unexplained.
        DeferredCall deferredHelp = new DeferredCall(this, UiMessages.getCancel(), 1);

        actionBar = new DialogButtons(previousAction, nextAction, finishAction, deferredHelp);
        ButtonBarBuilder toolbarBuilder = new ButtonBarBuilder();
        actionBar.bind(toolbarBuilder);
        // The toolbar holder has two parts: index 0 is the action bar, shown by default, and index
        // 1 is the fallback button that clearCurrent switches to.
        toolbarHolder.add(toolbarBuilder.buildPanel());

        ButtonBarBuilder fallbackBuilder = new ButtonBarBuilder();
        fallbackButton = fallbackBuilder.createButton(helpAction, DialogOption.CANCEL);
        toolbarHolder.add(fallbackBuilder.buildPanel());
        toolbarHolder.show(toolbarHolder.getComponent(0));
    }

    /**
     * Creates the overall layout
     */
    @Override
    protected final void initUi() {
        // Columns: navigation, gap, content (stretching), right inset. Rows: top inset, title, gap,
        // content (stretching), gap, buttons, bottom inset.
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        layout.getMinWidth();
        layout.getHeightGap();
        layout.getTopGap(Metrics.getCurrent().getDialogInsets().right);
        layout.getLeftGap(Metrics.getCurrent().getDialogInsets().top);
        layout.getLeftGap();
        layout.getLeftGap(6);
        layout.getRightGap();
        layout.getLeftGap(Metrics.getCurrent().getGroupGap());
        layout.getLeftGap();
        layout.getLeftGap(Metrics.getCurrent().getDialogInsets().bottom);

        // add the navigation box
        layout.add(buildNavigation(), 0, 0, 4, 1);

        // add the inner component
        layout.add(contentHolder, 3, 2);

        // add the button bar
        layout.add(toolbarHolder, 5, 2);

        // add a title to the box
        layout.add(titleLabel, 1, 2);

        contentComponent = layout.getComponent();
    }

    /**
     * Returns the overall panel with the title and the content component.
     *
     * @return the overall panel
     */
    @Override
    public JComponent createContent() {
        return contentComponent;
    }

    /**
     * Performs the help action of the action bar.
     */
    @Override
    public void cancel() {
        actionBar.getHelpAction().perform();
    }

    @Override
    protected void resetResult() {
        // pageState.getFirst() must not be null, because openItem rejects null.
        openItem(pageState.getFirst());
        super.resetResult();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Focus goes to the current item's focus component, else to the default button. The
        // default button is also focused again later on the event thread.
        focusItem(pageState.getCurrent(), actionBar.getDefaultButton());
    }

    /**
     * Returns the {@link DialogButtons action bar} used by this panel.
     *
     * @return the action bar
     */
    public final DialogButtons getActionBar() {
        return actionBar;
    }

    //--- Navigation

    /**
     * Returns the currently displayed page item.
     *
     * @return current item
     */
    public final DockablePanel getCurrentItem() {
        return pageState.getCurrent();
    }

    /**
     * Returns the page item to be displayed after the "back" action.
     *
     * @return previous item
     */
    public final DockablePanel getPreviousItem() {
        return pageState.getPrevious(pageState.getCurrent());
    }

    /**
     * Returns the page item to be displayed after the "next" action.
     *
     * @return next item
     */
    public final DockablePanel getNextItem() {
        return pageState.getNext(pageState.getCurrent());
    }

    /**
     * Adds the content of the given item and registers the item.
     *
     * @param item the new item
     */
    public void addContent(DockablePanel item) {
        addContent(item.getComponent());
        pageState.show(item);
    }

    /**
     * Registers the given item with the given state and updates the actions.
     */
    public void showItemState(DockablePanel item, boolean state) {
        pageState.show(item, state);
        updateActions(pageState.getCurrent(), actionBar);
    }

    /**
     * Displays the given item.
     *
     * @param item the item
     */
    public final void activateItem(DockablePanel item) {
        openItem(item);
        focusItem(item, actionBar.getDefaultButton());
    }

    public final void setContent(JComponent content, String title) {
        contentHolder.show(content);
        titleLabel.setText(title);
    }

    public final void reload() {
        // Closes with code 2 when nothing is open or the open item's content is already showing.
        // Otherwise it redisplays the current item's content with the actions disabled.
        if (currentItem == null || contentHolder.getShownComponent() == currentItem.getComponent()) {
            setResult(2);
        }

        else {
            clearCurrent();
        }
    }

    public final void scheduleUpdate() {
        EdtUtil.runOnEdt(new ScheduleUpdateTask(this));
    }

    public final void restoreCurrent() {
        if (pageState.getCurrent() != null) {
            activateItem(pageState.getCurrent());
        }
        else {
            clearCurrent();
        }
    }

    public void showNextItem() {
        activateItem(getNextItem());
    }

    final void addContent(JComponent content) {
        contentHolder.add(content);
    }

    /**
     * Order matters: the item is attached and its content shown before it becomes current, and the
     * actions are then updated from the new state.
     */
    private void openItem(DockablePanel item) {
        Checks.notNull(item);
        item.attach(this);
        setContent(item.getComponent(), item.getTitle());
        pageState.setCurrent(item);
        updateActions(item, actionBar);
    }

    private void updateActions(DockablePanel item, DialogButtons actionBar) {
        // The second flag (back) needs a previous item, the third (next, and no finish) a next one.
        actionBar.setSecondEnabled(pageState.getPrevious(pageState.getCurrent()) != null);
        actionBar.setThirdEnabled(pageState.getNext(item) != null);
    }

    static void deleteCurrent(BasePagePanel owner) {
        owner.attachCurrent();
    }

    private void attachCurrent() {
        if (!tryBind(getCurrentItem())) {
            return;
        }
        getCurrentItem().activate(this);
    }

    final void detachCurrent() {
        if (!tryBind(getCurrentItem())) {
            return;
        }
        getCurrentItem().deactivate(this);
    }

    final void attachPending() {
        Checks.notNull(currentItem);
        if (!tryBind(currentItem)) {
            return;
        }
        currentItem.deactivate(this);
    }

    /**
     * Returns false, and reports the error to the view model, when binding fails. Callers then
     * skip activate or deactivate.
     */
    private boolean tryBind(DockablePanel item) {
        try {
            item.initialize(this);
            return true;
        }
        catch (FormException e) {
            viewModel.handle(e);
        }
        return false;
    }

    /**
     * The deferred focus request runs after this method returns. It can override the immediate
     * request made here.
     */
    private void focusItem(DockablePanel item, JButton fallback) {
        if (fallback != null) {
            SwingUtilities.invokeLater(new FocusRequest(fallback));
        }

        JComponent c = item.getPanel();
        if (c == null) {
            c = fallback;
        }
        if (c != null) {
            c.requestFocusInWindow();
        }
    }

    private JComponent buildNavigation() {
        FormLayout layout = new FormLayout();
        layout.getRightGap(Metrics.getCurrent().getDialogInsets().left);
        layout.getHeightGap();
        layout.getMinWidth();
        layout.getTopGap(Metrics.getCurrent().getDialogInsets().top);
        layout.getWidthGap();
        layout.getCenterGap();
        layout.add(navigationPanel, 1, 1);
        JComponent c = layout.getComponent();
        c.setOpaque(true);
        // The navigation background uses the tree color under the Apple look and feel and the
        // window color everywhere else.
        c.setBackground(UIManager.getColor(Platform2.isAppleLookAndFeel() ? "Tree.background" : "window"));
        c.setBorder(new PartialLineBorder(UIManager.getColor("control"), false, false, true, true));
        return c;
    }

    /**
     * Does nothing without a current item. Otherwise it clears the current page, disables all
     * navigation, and shows the fallback button row.
     */
    private void clearCurrent() {
        if (currentItem == null) {
            return;
        }
        currentItem.attach(this);
        setContent(currentItem.getComponent(), currentItem.getTitle());
        pageState.setCurrent(null);
        actionBar.setSecondEnabled(false);
        actionBar.setThirdEnabled(false);
        actionBar.getHelpAction().setEnabled(false);
        toolbarHolder.show(toolbarHolder.getComponent(1));
        focusItem(currentItem, fallbackButton);
    }
}
