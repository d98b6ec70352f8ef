/*
 * Stream provider for one fixed file; each openStream call opens a new FileOutputStream, creating
 * or truncating the file, and the caller must close it.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A file based output sink.
 */
public final class FileOutputSink implements StreamProvider {
	private final File file;

	public FileOutputSink(File file) {
		Checks.notNull(file);
		this.file = file;
	}

	public OutputStream openStream() throws FileNotFoundException {
		return new FileOutputStream(file);
	}
}
