package norterex;

import java.io.IOException;

/**
 * Creates document frames from the view settings it was configured with; subclasses decide how a
 * frame for one key is built.
 */
abstract class ConfiguredPersister implements Exporter {

	final Services settings;

	protected ConfiguredPersister(Services settings) {
		this.settings = Checks.notNull(settings);
	}

	protected abstract DocumentFrame createNode(String key, Services settings);

	/**
	 * Must be called on the EDT, since the frame builds its components right away.
	 */
	final DocumentFrame export(String key, Services settings) {
		EdtUtil.assertEdt();
		return createNode(key, settings);
	}

	/**
	 * Opens a frame titled with the given name and loads the file set into it; the merged result
	 * is saved through the configured task.
	 */
	public final void export(FileSet set, String title) throws IOException {
		// The frame is built on the event thread; the files are read on the calling thread.
		((DocumentFrame) EdtUtil.callOnEdt(new NamedSource(this, title))).load(set, settings.getTask());
	}
}
