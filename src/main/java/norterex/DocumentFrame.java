/*
 * Hosts a three-way merge view in a dialog. The constructor builds the panel and its controller
 * from the services, and onShow attaches the status bar, sets the title and creates the menu
 * builder. load fills three panes from files and then hands the rest to a task on the event
 * thread. The menu builder exists only once onShow has run, so the menu bar, footer, close check
 * and deactivation all need the dialog to have been shown. Closing asks the save action, a
 * conflict prompt, the save action again and the close handler in turn, and stops at the first
 * that decides.
 */
package norterex;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public class DocumentFrame extends DialogContent implements Refreshable, StateListener2 {
    /**
     * Status bar that starts with the ready text; it is attached to the frame in onShow and placed
     * at (2, 0) in the layout.
     */
    private final TextPanel buttonBar = new TextPanel(StatusText.getReadyStatus());

    final StringChecker checker;
    private final CloseHandler closeHandler;

    final ThreeWayPanel panel;
    final ThreeWayController controller;

    private final String title;

    final TruncatingLabel topLabel;
    final TruncatingLabel middleLabel;
    final TruncatingLabel bottomLabel;

    private final ColoredItem settings;
    private final BindingRegistry commandRunner;
    private final EventHandler2 listener;
    private final CachedLoader charsetHolder;
    private final ActionDecorator keyBindings;
    private final ActionContext2 timer;

    DocumentMenuBuilder menuBuilder;

    public DocumentFrame(String title, Services context, BindingRegistry commandRunner, ParentWindow contentContext,
                         EventHandler2 listener) {

        super(contentContext);
        this.commandRunner = commandRunner;
        this.listener = listener;

        this.timer = context.getActionContext2();
        this.charsetHolder = MergeSettings.newSerializer(context.getMergeSettings());
        this.checker = context.getStringChecker();
        this.closeHandler = context.getActionHandler();
        this.settings = context.getConflictColorSetting();

        topLabel = new PlaceholderLabel();
        middleLabel = new PlaceholderLabel();
        bottomLabel = new PlaceholderLabel();
        panel = new ThreeWayPanel(topLabel, middleLabel, bottomLabel, (MergeSettings) charsetHolder.load(),
                context.getProcessEnv(), context.getConflictColorSetting(), context.getStatusFlags(),
                context.getCheckable());

        controller = new ThreeWayController(panel);

        keyBindings = context.getKeyMap();

        this.title = title;
        // Takes effect only if the content is already attached; otherwise the title is first set
        // in onShow.
        this.onStateChanged(false);
    }

    @Override
    protected JComponent createComponent() {
        final FormLayout layout = new FormLayout();

        layout.getHeightGap();
        layout.getRightGap();

        layout.getWidthGap();
        layout.getLeftGap();

        layout.add(panel.getContentPanel(), 0, 0);
        layout.add(buttonBar.getComponent(), 2, 0);

        return layout.getComponent();
    }

    @Override
    protected JMenuBar createMenuBar() {
        return menuBuilder.buildMenuBar(getDialog());
    }

    @Override
    public JComponent createFooter() {
        return menuBuilder.buildFooter();
    }

    /**
     * Example: with a title of "Merge", modified true gives "*Merge" and marks the window
     * modified, and false restores the plain title.
     */
    public void onStateChanged(final boolean modified) {
        if (!isAttached()) {
            return;
        }
        applyTitle(modified, getDialog());
    }

    @Override
    public boolean canClose(final boolean closing) {
        final SaveDocumentAction saveAction = menuBuilder.getSaveAction();
        // When buildLogMessage returns true, the frame closes without any prompt.
        if (saveAction.buildLogMessage()) {
            return true;
        }
        final boolean dirty = controller.isDirty();
        // A confirmation is asked for only when the controller reports unresolved conflicts.
        if (dirty && !Dialogs.confirm(
                UiStrings2.unresolvedConflicts(),
                UiStrings2.closeConflictSolverPrompt(),
                UiStrings2.unresolvedConflictsWarning(),
                UiMessages.getClose(),
                false,
                getDisplayer()
        )) {
            return false;
        }
        if (!saveAction.confirmClose()) {
            return false;
        }
        // The close handler is asked only when saving is possible and there are no pending
        // changes, and it is passed the conflict state.
        final boolean load = saveAction.canSave() && !saveAction.hasChanges();
        HashCodes.noOp();
        if (load && !closeHandler.confirm(dirty, getDialog().getMenuHelper())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onShow() {
        final AppFrame state = getDialog();

        buttonBar.attachTo(state);

        applyTitle(false, state);

        // Built here rather than in the constructor because it takes the dialog from getDialog();
        // init runs before super.onShow.
        menuBuilder = new DocumentMenuBuilder(panel, getDisplayer(), listener, charsetHolder,
                this, controller, state, keyBindings, commandRunner, timer);

        menuBuilder.init();

        super.onShow();
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();
        // Disposed after the superclass has deactivated; this needs the builder that onShow
        // created.
        menuBuilder.dispose();
    }

    /**
     * Reads the primary, secondary and tertiary files into the first, second and third fields of a
     * fresh FieldGroup, using models linked as two values that share one pair. It then reads the
     * optional extra file and runs LoadTask on the event thread with the third file's DiffModel.
     * An IOException from any read stops the method before the task is scheduled.
     */
    public void load(final FileSet files, final Task task) throws IOException {
        // The third flag records whether a task was given, and a fourth row set is created only
        // when an extra file exists.
        final FieldGroup setup = new FieldGroup(
                false,
                false,
                task != null,
                true,
                true,
                true,
                new CharRows(),
                new CharRows(),
                new CharRows(),
                files.getExtraFile() != null ? new CharRows() : null,
                this.settings
        );
        // Each pane's lines and its chain of models are cleared before any lines are added.
        setup.getFirstField().getRoot().clearLines();
        setup.getFirstHandler().clear();
        setup.getSecondField().getRoot().clearLines();
        setup.getSecondHandler().clear();
        setup.getThirdField().getRoot().clearLines();
        setup.getThirdHandler().clear();

        final ModelValue first = new ModelValue(setup.getFirstHandler(), ChangeKind.NONE);
        final ModelValue second = new ModelValue(setup.getSecondHandler(), ChangeKind.NONE);
        final ModelPair pair = new ModelPair(setup.getThirdHandler(), ChangeKind.NONE);
        // Both values point to the same pair and the pair points back to both; DefaultViewPolicy
        // follows these links with getPartner and getFirst.
        first.setPartner(pair);
        second.setPartner(pair);
        pair.setPair(first, second);

        addLines(first,
                DiffModel.load(new FileSource(files.getPrimaryFile()), files.getFirstOption()).getLines(),
                setup.getFirstField()
        );
        addLines(second,
                DiffModel.load(new FileSource(files.getSecondaryFile()), files.getSecondOption()).getLines(),
                setup.getSecondField()
        );
        // Kept in a variable because LoadTask needs this model as well as its lines.
        final DiffModel diff = DiffModel.load(new FileSource(files.getTertiaryFile()), files.getThirdOption());
        addLines(pair, diff.getLines(), setup.getThirdField());
        loadText(files, setup.getExtraField());

        EdtUtil.runOnEdt(new LoadTask(this, files, setup, task, diff));
    }

    public final void refresh2() {
        panel.invoke();
    }

    private void applyTitle(final boolean modified, final AppFrame frame) {
        frame.setTitle(modified ? '*' + title : title);
        frame.setWindowModified(modified);
    }

    /**
     * Inserts each line into the document, in list order, with the given model node as priority;
     * every element must be a String or the loop throws ClassCastException.
     */
    private static void addLines(
            final Prioritized priority, final List lines, final Document2 document
    ) {
        for (final String line : (List<String>) lines) {
            final int length = line.length();
            // Only one trailing newline is dropped: "abc\n" becomes "abc", "a\n\n" becomes "a\n",
            // "a\r\n" becomes "a\r", and an empty line stays empty.
            document.insert(length < 1 || line.charAt(length - 1) != '\n' ? line : line.substring(0, length - 1), priority);
        }
    }

    /**
     * Does nothing when no extra file is set, which also covers the null extra field. Otherwise
     * the fourth option turns the file stream into a reader, and NewlineAppender writes its text
     * into items. A null reader skips the load.
     */
    private static void loadText(final FileSet files, final FileItemList items) throws IOException {
        if (files.getExtraFile() == null) {
            return;
        }
        final Reader reader = files.getFourthOption().createReader(new FileInputStream(files.getExtraFile()));
        if (reader == null) {
            return;
        }
        new NewlineAppender(items).process(reader);
    }
}
