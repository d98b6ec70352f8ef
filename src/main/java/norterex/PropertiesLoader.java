/*
 * Works on one properties file. copyResource seeds it from a classpath resource only when the file
 * does not exist. loadSystemProperties copies every entry except the skip key into the system
 * properties. reverse builds a directory set around the file's parent directory.
 */
package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

/**
 * Loads a Java properties file to the System properties.
 */
public class PropertiesLoader {

	private final File file;
	private final String skipKey;

	public PropertiesLoader(final File file, final String skipKey) {
		super();
		this.file = file;
		this.skipKey = skipKey;
	}

	public AppDirectories reverse(final AppDirectories oldDirs) {
		final File configuredDir = this.file.getParentFile();
		// When the file's parent is the old settings directory, the old cache directory is passed
		// along; otherwise the old settings directory is.
		final File similarDir = configuredDir.equals(oldDirs.getSettingsDir())
			? oldDirs.getCacheDir() : oldDirs.getSettingsDir();

		return AppDirectories.create(oldDirs.getInstallDir(), oldDirs.getDefaultDir(), configuredDir,
			similarDir);
	}

	public void copyResource(final String resource) {
		if (this.file.exists()) {
			return;
		}

		// ISO-8859-1 is used on both sides because Properties.load(InputStream) reads that
		// encoding.
		final String charset = "ISO-8859-1";

		final URL url = this.getClass().getResource(resource);
		FileUtils2.copyUrlConverted(url, this.file, charset, charset, LineBreak.getInstance());
	}

	public void loadSystemProperties() {
		try {
			final Properties properties = new Properties();

			final InputStream inputStream = new FileInputStream(this.file);
			try {
				properties.load(inputStream);
			} finally {
				inputStream.close();
			}

			for (final Iterator it = properties.keySet().iterator(); it.hasNext();) {
				final String key = (String) it.next();
				// Skips only a key exactly equal to skipKey.
				if (CompareUtils.areEqual(key, this.skipKey)) {
					continue;
				}

				final String value = properties.getProperty(key);
				System.setProperty(key, value);
			}
		} catch (final Throwable t) {
			// Any failure, such as a missing file or an IOException, propagates unchanged but
			// unchecked, so callers need no throws clause.
			throw rethrowUnchecked(t);
		}
	}

	/* rethrows the given exception without it having to be declared */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as it is.
		throw (T) t;
	}

}
