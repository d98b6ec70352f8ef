/*
 * Routes file comparison, three-way merge and single-file open requests to the matching viewer or
 * editor. notifyChange picks an external tool, two single-file viewers or the built-in diff frame
 * from the comparator registered for the view id, after asking the user whether to go on when both
 * contents are equal. process builds a file set from the merge paths and runs the conflict solver,
 * whose writer task targets the index file. consume opens a working-tree file with the editor
 * registered for its name, or else runs a file editor task on the event dispatch thread and wraps
 * any IOException it returns.
 */
package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Handles file comparisons (both diff and merge).
 *
 */
final class FileCompareHandler implements CompareSettings2, Consumer, FileCompareAction {
	/**
	 * Used only by shouldOpenCompare, to record IO failures while comparing contents.
	 */
	private static final TraceLogger log = ServiceLocator.find("sg.compare");

	private final ConflictSolverSettings taskRunner;
	private final EditorSettings fileHandlerRegistry;
	private final ContainerModel repositoryContext;
	final TextSettings diffSettings;
	final BindingRegistry diffPanelFactory;
	final AcceleratorSettings branchProvider;
	final WindowState windowState;
	private final DefaultPanel repositoryView;
	final AppFrame frameSettings;
	final MergeSettings diffPreferences;
	final FrameObserver progressMonitor;

	final RepositoryAction textCache;
	private final Callbacks clock;
	private final TaskRunner2 ioContext;

	public FileCompareHandler(DefaultPanel repositoryView, ConflictSolverSettings taskRunner,
	                          EditorSettings fileHandlerRegistry, MergeSettings diffPreferences,
	                          AppFrame appFrame, ContainerModel repositoryContext, TextSettings diffSettings,
							  BindingRegistry diffPanelFactory,
	                          AcceleratorSettings branchProvider, FrameObserver progressMonitor,
	                          WindowState windowState, RepositoryAction textCache, Callbacks clock, TaskRunner2 ioContext) {
		this.taskRunner = taskRunner;
		this.fileHandlerRegistry = fileHandlerRegistry;
		this.diffPreferences = diffPreferences;
		this.repositoryContext = repositoryContext;
		this.diffSettings = diffSettings;
		this.diffPanelFactory = diffPanelFactory;
		this.branchProvider = branchProvider;
		this.progressMonitor = progressMonitor;
		this.textCache = textCache;
		this.clock = clock;
		// The view and frame pass through Checks.notNull because every request path uses one of
		// them; the other collaborators are stored unchecked.
		this.repositoryView = Checks.notNull(repositoryView);
		this.frameSettings = Checks.notNull(appFrame);
		this.windowState = windowState;
		this.ioContext = ioContext;
	}

    /**
     * Resolved through the container's settings on every call; process makes four such calls for
     * one merge.
     */
    public Listener2 getRepositoryInfo() {
		return repositoryContext.getContainer().getSettings().getTextSettings().createConverter();
	}

	@Override
	public void notifyChange(RepositoryContext6 left, RepositoryContext6 right, String viewId) {
		final AltPanel altPanel = repositoryView.getComparatorFor(viewId);
		final ParentWindow screen = frameSettings.getMenuHelper();
		// Returning here skips every viewer when the user declines to open equal contents.
		if (!shouldOpenCompare(left, right, screen))
			return;
		// The external tool receives both directories, with the same project name labelling each
		// side and the directory names as paths.
		if (altPanel.isExternalCompare()) {
			String project = repositoryContext.getContainer().getName3();
			File leftFile = left.getDirectory();
			File rightFile = right.getDirectory();
			String leftPath = leftFile.getName();
			String rightPath = rightFile.getName();
			AltPanel.buildCompareRequest(altPanel, leftFile, project, leftPath, rightFile, project, rightPath,
					ioContext, screen).open();
		} else if (altPanel.isTextCompare()) {
			// Text mode opens each side in its own single-file viewer, left first.
			AltPanel.buildSingleFileRequest(altPanel, left.getDirectory(),
					ioContext, screen).open();
			AltPanel.buildSingleFileRequest(altPanel, right.getDirectory(),
					ioContext, screen).open();
		} else {
			WindowBounds options = windowState.getCompareFrame();
			ActionDecorator keyMap = branchProvider.getCompareAccelerators();
			// With settings on only one side, FrameOpener receives true. For example, left
			// non-null and right null gives true, and both null gives false.
			if (left.getSettings() != null && right.getSettings() != null) {
				FileComparison.openDiff(
						left, right, frameSettings, diffPreferences.getSettingsOrCreate(), diffSettings,
						diffPanelFactory, keyMap, progressMonitor, options);
			} else {
				FrameOpener.open(
						left, right, viewId, frameSettings, left.getSettings() != null || right.getSettings() != null,
						diffPreferences.getSettingsOrCreate(), diffSettings, diffPanelFactory, keyMap,
						progressMonitor, options);
			}
		}
	}

	@Override
	public void process(ProjectPaths merge) throws IOException {
		final ParentWindow frame = frameSettings.getMenuHelper();
		final Listener2 output = getRepositoryInfo();
		final FileSet fileSet = new FileSet(merge.getWorkingDir(), merge.getWorkingDirName(), merge.getGitDir(),
				merge.getGitDirName(), merge.getIndexFile(), merge.getIndexFileName(), merge.getTempDir(),
				getRepositoryInfo(), getRepositoryInfo(), output, getRepositoryInfo());
		// Merged output goes to the index file through a file sink, and the same converter is
		// passed for both text arguments.
		final WriterTask gitOptions = new WriterTask(new FileOutputSink(merge.getIndexFile()), output, output);
		final StagePromptHandler questions = new StagePromptHandler(merge.getConfig(), clock);
		final ViewModelFactory mergeHandler = new ViewModelFactory(this, createMergeSolver(gitOptions, questions));
		// The solver runs with the title "Conflict Solver" and null for its second argument.
		ConflictSolverSettings.runMerge(fileSet, null, "Conflict Solver", taskRunner, mergeHandler, ioContext, frame);
	}

	@Override
	public void consume(RepositoryLocation location) throws ProgramException {
		// Directories and missing paths are rejected here, before any editor lookup.
		if (!location.getFile().isFile()) {
			throw new ProgramException("No working tree found for file '"+location+"'.");
		}
		File file = location.getFile();
		// The editor is chosen by file name alone, not by full path.
		FileType2 editorModel = fileHandlerRegistry.findEditor(file.getName());
		if (editorModel != null) {
			ParentWindow screen = frameSettings.getMenuHelper();
			editorModel.createOpener(file, null, ioContext, screen).open();
		} else {
			Listener2 output = getRepositoryInfo();
			StreamOpener input = new FileSource(location.getFile());
			StreamProvider output2 = new FileOutputSink(location.getFile());
			// The task runs on the event dispatch thread, and its result is cast to IOException;
			// null means the file opened without error.
			IOException exceptionEncountered =
					(IOException) EdtUtil.callOnEdt(new FileEditorTask(this, location, input, output2, output));
			if (exceptionEncountered != null) {
				throw new ProgramException("Could not open the file " + location.getDisplayName() + ".",
					exceptionEncountered);
			}
		}
	}

	/**
	 * Builds the solver from the diff settings' colours, fonts and action settings (passed twice),
	 * the conflict-solver accelerators and the conflict-solver frame bounds.
	 */
	private Services createMergeSolver(Task task, CloseHandler handler) {
		return new Services(
			new ConflictMarkerDetector(), handler, this.diffSettings.getColorSettings(),
			this.diffSettings.getFontSettings(), diffPreferences, branchProvider.getConflictSolverAccelerators(),
			diffSettings.getActionSettings(), diffSettings.getActionSettings(), task,
			windowState.getConflictSolverFrame(), null, new ProviderAdapter(this.diffSettings));
	}

	/**
	 * Returns true to open the compare without asking when either side has no content, when the
	 * contents differ, or when reading them fails; only equal content prompts, and the user's
	 * answer decides.
	 */
	private static boolean shouldOpenCompare(RepositoryContext6 left, RepositoryContext6 right, ParentWindow screen) {
		final StreamOpener leftContent = left.getConfig();
		final StreamOpener rightContent = right.getConfig();
		if (leftContent == null || rightContent == null) {
			return true;
		}
		try {
			return !FileUtils2.contentEquals(leftContent, rightContent) || Dialogs.confirm(
					"File Compare", "Both file contents are equal. Should the file compare be opened anyway?",
					"To anyhow see the file contents, click 'Open'.", "Open", false, screen);
		}
		catch (IOException e) {
			log.info("IO/error comparing binary files " + leftContent + " and " + rightContent + ": " + e.getLocalizedMessage());
			return true;
		}
	}
}
