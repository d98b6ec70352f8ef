/*
 * Loads glob rules and evaluates them against a file's path relative to a base directory. The base
 * defaults to the rule file's parent directory. evaluate applies every rule in order, and the last
 * matching rule decides. It returns null when no rule matches or when the path lies outside the
 * base or is the base itself.
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileRules
{
	private final File baseDir;
	private final List rules;

	public static FileRules load(File path) throws IOException {
		return loadWithBase(path, path.getParentFile());
	}

	public static FileRules loadWithBase(File path, File baseDir) throws IOException {
		List rules = new ArrayList();
		BufferedReader reader = new BufferedReader(new FileReader(path));
		try {
			String line = reader.readLine();
			while (line != null) {
				GlobPattern pattern = GlobPattern.parse(line);
				// Lines that parse to null are dropped.
				if (pattern != null)
					rules.add(pattern);

				line = reader.readLine();
			}
		}
		finally {
			reader.close();
		}

		return new FileRules(baseDir, rules);
	}

	private FileRules(File baseDir, List rules) {
		this.baseDir = baseDir;
		this.rules = rules;
	}

	public File getBaseDir() {
		return baseDir;
	}

	public Boolean evaluate(File file) {
		UnixPath path = UnixPath.relativeTo(baseDir, file);
		if (path == null || path.isRoot())
			return null;

		List components = path.getComponents();
		Boolean result = null;
		for (Iterator it = rules.iterator(); it.hasNext();) {
			GlobPattern pattern = (GlobPattern) it.next();

			if (pattern.matches(components, file.isDirectory()))
				result = pattern.isInclude() ? Boolean.FALSE : Boolean.TRUE;
		}

		return result;
	}
}
