/*
 * Formats values as text by casting each one to File and returning its absolute path.
 */
package norterex;

import java.io.File;

/**
 * Converter to convert file to path.
 */
class FilePathConverter implements ValueFormatter {
    final Workspace2 source;

    FilePathConverter(Workspace2 provider) {
    	source = provider;
    }

    public String convert(File file) {
        return file.getAbsolutePath();
    }

	@Override
	public String format(Object obj) {
		// An argument that is not a File fails here with ClassCastException.
		return convert((File) obj);
	}
}
