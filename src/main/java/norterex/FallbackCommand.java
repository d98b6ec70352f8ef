/*
 * An EntryWriter that tries a primary writer first. When that writer throws FeatureException, it
 * repeats the same call with the same arguments on the fallback writer. Other ProgramExceptions
 * from the primary, and any exception from the fallback, propagate unchanged.
 */
package norterex;

import java.io.File;

public class FallbackCommand implements EntryWriter {

	private final EntryWriter primary;
	private final EntryWriter fallback;

	public FallbackCommand(EntryWriter primary, EntryWriter fallback) {
		this.primary = primary;
		this.fallback = fallback;
	}

	public void writeEntry(Named entry, MessageSink sink) throws ProgramException {
		try {
			getPrimary().writeEntry(entry, sink);
		} catch (FeatureException e) {
			getFallback().writeEntry(entry, sink);
		}
	}

	public void writeFile(String entryName, File file, MessageSink sink, ValueSink stateSink) throws ProgramException {
		try {
			getPrimary().writeFile(entryName, file, sink, stateSink);
		} catch (FeatureException e) {
			getFallback().writeFile(entryName, file, sink, stateSink);
		}
	}

	public EntryWriter getPrimary() {
		return primary;
	}

	public EntryWriter getFallback() {
		return fallback;
	}

}
