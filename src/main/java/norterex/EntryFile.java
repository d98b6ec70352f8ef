/*
 * Line-oriented list of glob patterns stored in a file. load turns each line into a LabeledRef
 * whose name is the raw line. add appends a formatted pattern, removeDuplicates keeps the first
 * entry for each name, and save writes one name per line back to the same file. A missing file
 * loads as an empty list, so the first save creates it.
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class EntryFile
{
	private final File	file;
	private final List	entries;

	public static EntryFile load(File file) throws IOException {
		if (! file.exists())
			return new EntryFile(file, new ArrayList());

		List entries = new ArrayList();
		BufferedReader reader = new BufferedReader(new FileReader(file));

		try {
			String line = reader.readLine();
			while (line != null) {
				// Every line is kept, even one for which parse gives null, so save writes back all
				// of the lines that were read.
				GlobPattern pattern = GlobPattern.parse(line);

				LabeledRef item = new LabeledRef(line, pattern);
				entries.add(item);
				line = reader.readLine();
			}
		}
		finally {
			reader.close();
		}

		return new EntryFile(file, entries);
	}

	private EntryFile(File file, List entries) {
		this.file = file;
		this.entries = entries;
	}

	public void add(GlobPattern pattern) {
		this.entries.add(new LabeledRef(GlobPattern.format(pattern), pattern));
	}

	public void removeDuplicates() {
		Set names = new HashSet();
		List unique = new ArrayList();

		for (Iterator it = this.entries.iterator(); it.hasNext();) {
			LabeledRef item = (LabeledRef) it.next();

			// Set.add returns false for a name already seen, so only the first occurrence is kept;
			// for example, the names a, b, a become a, b.
			if (names.add(item.getName())) {
				unique.add(item);
			}
		}

		// The same list is cleared and refilled because the field is final.
		this.entries.clear();
		this.entries.addAll(unique);
	}

	public void save() throws FileNotFoundException {
		// PrintWriter(File) creates or truncates the file and throws FileNotFoundException if the
		// file cannot be opened.
		PrintWriter writer = new PrintWriter(this.file);

		try {
			for (Iterator it = this.entries.iterator(); it.hasNext();) {
				LabeledRef item = (LabeledRef) it.next();
				writer.println(item.getName());
			}
		}
		finally {
			writer.close();
		}
	}
}
