/*
 * Supplier that opens a file editor window for one repository location. It draws the text cache,
 * diff settings, text settings, panel factory, branch provider, edit frame, close veto and
 * progress monitor from the shared FileCompareHandler. get() returns null on success and the
 * IOException itself on failure, so callers must inspect the returned object instead of catching.
 */
package norterex;

import java.io.IOException;

class FileEditorTask implements Supplier {
	final FileCompareHandler context;
	final RepositoryLocation source;
	final StreamOpener opener;
	final StreamProvider streamProvider;
	final Listener2 listener;

	FileEditorTask(FileCompareHandler context, RepositoryLocation source, StreamOpener opener, StreamProvider streamProvider, Listener2 listener) {
		this.context = context;
		this.source = source;
		this.opener = opener;
		this.streamProvider = streamProvider;
		this.listener = listener;
	}

	/**
	 * Only IOException becomes a return value; runtime exceptions thrown while opening the window
	 * propagate to the caller.
	 */
	@Override
   	public Object get() {
   		try {
   			String title = source.getDisplayName() + " - File Editor";
			RepositoryWindow.open(
					opener, 
					streamProvider, 
					title, 
					source,

					context.textCache, context.diffSettings, context.diffPreferences.getSettingsOrCreate().getTextSettings(),

					listener, 

					context.diffPanelFactory, 
					context.branchProvider,

					context.windowState.getEditFrame(),
	            	FactoryPanel.createFactory(context.frameSettings.createContent().getCloseVeto()),
					new ProviderAdapter(context.diffSettings),
            	   	context.progressMonitor);

   			return null;
   		} catch (IOException e) {
   			return e;
   		}
   	}
}
