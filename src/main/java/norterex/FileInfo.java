/*
 * Reads a File's directory flag, length, last-modified time and name once, at construction, and
 * stores ready-made text for the size and time. Later getters therefore return fixed values and
 * never query the file system again.
 */
package norterex;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Additional information on a File.
 */
public final class FileInfo {

	private final static DateFormat dateFormat = DateFormat.getDateTimeInstance();
	private final static NumberFormat sizeFormat = NumberFormat.getNumberInstance();

	private final boolean isDirectory;
	private final String name;
	private final Date modified;
	private final String formattedModified;
	private final long size;
	private final String formattedSize;

	public FileInfo(final File file) {
		super();

		// The flag is set from File.isDirectory.
		this.isDirectory = file.isDirectory();
		// For a missing file length is 0, and for a directory its value is not specified by File.
		this.size = file.length();
		this.formattedSize = sizeFormat.format(this.size);

		// A missing file reports a lastModified of 0, so the date becomes the epoch rather than
		// null.
		this.modified = new Date(file.lastModified());
		this.formattedModified = dateFormat.format(this.modified);

		this.name = file.getName();
	}

	public Date getModified() {
		return this.modified;
	}

	public String getFormattedModified() {
		return this.formattedModified;
	}

	public long getSize() {
		return this.size;
	}

	public String getFormattedSize() {
		return this.formattedSize;
	}

	public String getName() {
		return this.name;
	}

	public boolean isDirectoryFlag() {
		return this.isDirectory;
	}

}
