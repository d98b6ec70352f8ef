/*
 * Opens a standalone file editor window for one repository location, taking options, bindings,
 * actions, bounds and panel settings from the shared editor context.
 */
package norterex;

import java.io.IOException;

class FileEditorTask implements Supplier {
	final EditorContext context;
	final RepositoryLocation source;
	final StreamOpener opener;
	final StreamProvider streamProvider;
	final Listener2 listener;

	FileEditorTask(EditorContext context, RepositoryLocation source, StreamOpener opener, StreamProvider streamProvider, Listener2 listener) {
		this.context = context;
		this.source = source;
		this.opener = opener;
		this.streamProvider = streamProvider;
		this.listener = listener;
	}

	/**
	 * The IOException is returned, not thrown; null means the window opened.
	 */
	@Override
   	public IOException open() {
   		try {
   			// The title has the form "<display name> - File Editor".
   			String title = source.getDisplayName() + " - File Editor";
			RepositoryWindow.open(
					opener, 
					streamProvider, 
					title, 
					source,

					context.options, context.providerSource, context.repoState.getOptions().getRoot(),

					listener, 

					context.bindings, 
					context.actions,

					context.bounds.snapshot(),
	            	FactoryPanel.createFactory(context.factoryPanel.getContent().getSettings()),
					new ProviderAdapter(context.providerSource),
            	   	context.callback);

   			return null;
   		} catch (IOException e) {
   			return e;
   		}
   	}
}
