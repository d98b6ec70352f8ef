/*
 * Opens a file as an input stream. Each open call returns a new FileInputStream that the caller
 * must close, and toString shows the absolute path.
 */
package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileSource implements StreamOpener {

	public static StreamOpener fromFile(final File file) {
		// A null file yields null instead of failing the not-null check.
		return file != null ? new FileSource (file) : null;
	}

	public FileSource(final File file) {
	    Checks.notNull (file);
		this.file = file;
	}

	public InputStream open() throws FileNotFoundException {
		return new FileInputStream (file);
	}

	@Override
	public String toString() {
		return file.getAbsolutePath ();
	}

	private final File file;

}
