/*
 * Wraps an editor panel that shows diff text and creates the actions that work on it. The
 * constructor builds the panel from the given repository, Git context, environment and colors.
 * load parses a diff stream into a DiffModel, fills a new document with its lines and installs it,
 * then finishes on the event thread through DispatchTask2. The action factories pass the editor
 * together with the repository's filter, settings and context.
 */
package norterex;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class DiffPanel {

	final Viewer viewer;

	private final Repository2 repository;
	private final EditorPanel editor;
	private final CachedLoader provider;

	private final ParentWindow config;

	public DiffPanel(Repository2 repository, GitContext context, ProcessEnv env, ColorScheme2 colors,
			StatusFlags flags, ParentWindow config) {
		Checks.notNull(repository);
		Checks.notNull(context);
		Checks.notNull(env);
		Checks.notNull(colors);
		Checks.notNull(flags);
		Checks.notNull(config);
		this.repository = repository;

		this.config = config;
		// The cached view is kept for createUpdateAction, and its loaded value supplies the Git
		// context of the editor session.
		provider = GitContext.createView(context);
		editor = new EditorPanel(new Session2((GitContext)provider.load(), env, colors), false, flags);
		viewer = new Viewer(this, config);

		editor.getEditor().getTextView().setup();
	}

	public EditorPanel getView() {
		return editor;
	}

	public Repository2 getRepository() {
		return repository;
	}

	public Status getStatus() {
		return editor.getEditor().getTextView().getStatus();
	}

	public CommandAction getViewer() {
		return viewer;
	}

	public boolean isLoaded() {
		return viewer.isLoaded();
	}

	/**
	 * The provider parameter hides the provider field; here it only picks the position source and
	 * is handed on to DispatchTask2.
	 */
	public void load(StreamOpener opener, StreamProvider provider, Listener2 listener) throws IOException {
		Checks.notNull(opener);
		Checks.notNull(listener);

		DiffModel model = DiffModel.load(opener, listener);

		List lines = model.getLines();

		PositionSource source;
		if (provider != null)
			source = PieceTableEditor.createDefault();
		else
			source = Plain.create();

		Document2 document = new Document2(EmptyHandler.INSTANCE, source, new CharRows(), DefaultItemFactory.INSTANCE);

		Iterator i = lines.iterator();
		while (i.hasNext()) {
			String s = (String)i.next();
			// One trailing newline is stripped per line, since insert receives each line
			// separately: "a\n" becomes "a" and "a\n\n" becomes "a\n".
			document.insert(s.endsWith("\n") ? s.substring(0, s.length() - 1) : s, Mode.EMPTY);
		}

		editor.getEditor().setDocument(document);

		EdtUtil.runOnEdt(new DispatchTask2(this, provider, model, listener));
	}

	public JComponent getComponent() {
		return editor.getComponent();
	}

	public CommandAction createUpdateAction() {
		return OptionsPanelBuilder.createOption(editor, provider, config);
	}

	public SelectionAction createHistoryAction() {
		return new SelectionAction(editor, repository.getFilter(), repository.getSettings(),
				repository.getContext());
	}

	public CommandAction createCommitAction() {
		return new CommitEditAction(editor, repository.getFilter(), repository.getSettings(),
				repository.getContext());
	}

	public CommandAction createRevertAction() {
		return new RevertAction2(editor, repository.getSettings(), repository.getContext());
	}

}
