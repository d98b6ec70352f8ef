/*
 * Static helpers for temporary directories, directory listings, recursive deletion, file and URL
 * copying, hashing and content comparison. copyFile and copyUrl both push bytes through copy,
 * which flushes but never closes; the callers close output before input and only log close
 * failures through the "q.io" service. Listings go through listNames or listNamesDecoded, which
 * rewrite each name through Diacritics before toFiles builds File objects, and deleteRecursively
 * and listFilesToDepth build on these. The URL copiers rethrow any failure unchecked through
 * sneakyThrow.
 */
package norterex;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileUtils2
{
	public static File createTempDir(String prefix, String suffix) throws IOException
	{
		// A null parent makes File.createTempFile use the system's default temporary directory.
		return createTempDir(null, prefix, suffix);
	}

	public static File createTempDir(File parent, String prefix, String suffix) throws IOException
	{
		// createTempFile reserves a unique name by creating an empty file, which is then deleted
		// so a directory can take the same name.
		File dir = File.createTempFile(prefix, suffix, parent);
		dir.delete();
		dir.mkdirs();

		return dir;
	}

	public static boolean deleteRecursively(File dir)
	{
		// A null or non-directory argument returns false without deleting anything, so a plain
		// file passed here survives.
		if (dir == null || !dir.isDirectory())
			return false;

		List files = FileUtils2.listFiles(dir);
		for (int i = 0; i < files.size(); i++)
		{
			File f = (File) files.get(i);
			// A symbolic link to a directory is deleted as an entry and not descended into, so
			// files behind it stay untouched.
			if (f.isDirectory() && !Files.isSymbolicLink(f.toPath()))
				deleteRecursively(f);
			else
				f.delete();
		}

		// The result only reports whether dir itself was removed; any child left behind keeps it
		// non-empty and makes this false.
		return dir.delete();
	}

	public static boolean isSymbolicLink(File file)
	{
		try
		{
			String canonical = file.getCanonicalPath();
			// True when canonicalizing the absolute path changes it, for example by resolving a
			// link or a .. segment; an IOException while resolving gives false.
			return file.getAbsolutePath().equals(canonical) == false;
		}
		catch(IOException x)
		{
			return false;
		}
	}

	public static String withTrailingSeparator(String path)
	{
		// Either the platform separator or '/' counts as already trailing; e.g. "logs" becomes
		// "logs/" on Unix and "logs\" on Windows.
		if (!path.endsWith(File.separator) && !path.endsWith("/"))
			return path + File.separatorChar;
		else
			return path;
	}

	public static String withoutTrailingSeparator(String path)
	{
		// Strips exactly one character, so "logs//" becomes "logs/".
		if (path.endsWith(File.separator) || path.endsWith("/"))
			return path.substring(0, path.length() - File.separator.length());
		else
			return path;
	}

	public static void copy(InputStream source, OutputStream target) throws IOException
	{
		// Neither stream is closed here, as callers own both; the flush in finally runs even when
		// a read or write throws.
		try
		{
			byte[] buffer = new byte[64*1024];

			int chars = source.read(buffer);
			while (chars > 0)
			{
				target.write(buffer, 0, chars);
				chars = source.read(buffer);
			}
		}
		finally
		{
			target.flush();
		}
	}

	public static void copyFile(File source, File target) throws IOException
	{
		// When target is an existing directory the copy lands inside it under source's name, e.g.
		// a.txt into out/ gives out/a.txt.
		if (target.isDirectory())
			target = new File(target, source.getName());

		InputStream fileIn = new FileInputStream(source);
		try
		{
			OutputStream out = new FileOutputStream(target);
			try
			{
				copy(fileIn, out);
			}
			finally
			{
				// Close failures are logged, not thrown, so they cannot replace an exception
				// already thrown by the copy.
				try
				{
					out.close();
				}
				catch(IOException x)
				{
					ServiceLocator.find("q.io").error("Could not close output stream for " + target, x);
				}
			}
		}
		finally
		{
			try
			{
				fileIn.close();
			}
			catch(IOException x)
			{
				ServiceLocator.find("q.io").error("Could not close input stream for " + source, x);
			}
		}
	}

	public static void copyUrl(URL url, File target)
	{
		try
		{
			InputStream in = url.openStream();
			try
			{
				FileOutputStream out = new FileOutputStream(target);
				try
				{
					copy(in, out);
				}
				finally
				{
					try
					{
						out.close();
					}
					catch (IOException x)
					{
						ServiceLocator.find("q.io").error("Could not close output stream for " + target, x);
					}
				}
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException x)
				{
					ServiceLocator.find("q.io").error("Could not close input stream for URL " + url, x);
				}
			}
		}
		catch (Throwable x)
		{
			// Any Throwable, checked IOException included, leaves unchanged though undeclared.
			throw sneakyThrow(x);
		}
	}

	public static void copyUrlConverted(URL url, File target, String inEnc, String outEnc, WritableContent cr)
	{
		try
		{
			InputStream in = url.openStream();
			try
			{
				// Input is decoded with inEnc and re-encoded with outEnc; readLine drops the
				// original line terminators.
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, inEnc));
				BufferedWriter fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target), outEnc));
				try
				{
					// s is false only before the first line, so cr writes between lines but not
					// before the first or after the last; "a\r\nb\n" becomes "a", cr's output,
					// "b".
					boolean s = false;
					String line = reader.readLine();
					while (line != null)
					{
						if (s)
							cr.write(fw);

						s = true;
						fw.write(line);
						line = reader.readLine();
					}
				}
				finally
				{
					try
					{
						fw.close();
					}
					catch(IOException x)
					{
						ServiceLocator.find("q.io").error("Could not close output stream for " + target, x);
					}
				}
			}
			finally
			{
				try
				{
					in.close();
				}
				catch(IOException x)
				{
					ServiceLocator.find("q.io").error("Could not close input stream for URL " + url, x);
				}
			}
		}
		catch (Throwable x)
		{
			throw sneakyThrow(x);
		}
	}

	public static void moveFile(File source, File target) throws IOException
	{
		// A backup file is created next to target even when target does not exist yet.
		File backup = File.createTempFile(target.getName(), "", target.getParentFile());
		boolean hadTarget = target.isFile();
		if (hadTarget)
			copyFile(target, backup);

		try
		{
			copyFile(source, target);
		}
		catch (IOException x)
		{
			// The old target content is copied back from the backup before the original
			// IOException is rethrown.
			if (hadTarget)
				copyFile(backup, target);
			backup.delete();
			throw x;
		}

		// source is deleted only after target was fully written, so a failed copy leaves source in
		// place.
		source.delete();

		if (backup.isFile())
			backup.delete();
	}

	public static boolean contentEquals(StreamOpener os0, StreamOpener os1) throws IOException
	{
		// A null opener counts as unequal, and neither stream is opened.
		if (os0 == null || os1 == null)
			return false;

		InputStream input0 = os0.open();
		try
		{
			InputStream input1 = os1.open();
			try
			{
				return streamsEqual(input0, input1);
			}
			finally
			{
				input1.close();
			}
		}
		finally
		{
			input0.close();
		}
	}

	public static void writeString(File file, String text) throws IOException
	{
		BufferedWriter out = new BufferedWriter(new FileWriter(file));
		try
		{
			out.write(text);
		}
		finally
		{
			out.close();
		}
	}

	public static void ensureDirectory(File dir) throws IOException
	{
		if (dir.isDirectory())
			return;

		if (dir.isFile())
		{
			throw new IOException("Could not create directory '" + dir.getAbsolutePath() + "' " +
			                      "because there already exists a file with same name.");
		}

		if (!dir.mkdirs())
			throw new IOException("Could not create directory '" + dir.getAbsolutePath() + "'.");
	}

	public static boolean isEmptyDirectory(File dir)
	{
		String[] list = dir.list();
		// A null listing, as for a regular file or a missing path, counts as empty, so those also
		// return true.
		return list == null || list.length == 0;
	}

	/**
	 * Names are passed through Diacritics.removeAccents. Null listings give an immutable empty list.
	 */
	public static Collection listNames(File dir)
	{
		String[] list = dir.list();
		if (list == null)
			return Collections.emptyList();

		Collection result = new ArrayList(list.length);
		for (int i = 0; i < list.length; i++)
		{
			String name = list[i];
			result.add(Diacritics.removeAccents(name));
		}

		return result;
	}

	public static Collection listNamesDecoded(File dir)
	{
		String[] list = dir.list();
		if (list == null)
			return Collections.emptyList();

		Collection result = new ArrayList(list.length);
		for (int i = 0; i < list.length; i++)
		{
			String name = list[i];
			// A null listing here too gives an immutable empty list.
			result.add(Diacritics.addAccents(name));
		}

		return result;
	}

	public static List listFiles(File dir)
	{
		return toFiles(dir, listNames(dir));
	}

	public static List listFilesDecoded(File dir)
	{
		return toFiles(dir, listNamesDecoded(dir));
	}

	private static List toFiles(File dir, Collection names)
	{
		List files = new ArrayList(names.size());
    for (Iterator i = names.iterator(); i.hasNext(); ) {
      String name = (String) i.next();
      files.add(new File(dir.getPath(), name));
    }

		return files;
	}

	public static List listFilesRecursive(File dir, boolean great)
	{
		// great selects unlimited depth; false lists only dir's direct children.
		return listFilesToDepth(dir, great ? Integer.MAX_VALUE : 1);
	}

	public static List listFilesToDepth(File dir, int level)
	{
    Checks.notNull(dir);
    Checks.check(level > 0);
    // Decrementing first means level 1 lists only direct children and level 2 adds grandchildren;
    // Checks rejects levels below 1.
    level--;

		Collection names = listNames(dir);

		List files = new ArrayList(names.size());
    for (Iterator i = names.iterator(); i.hasNext(); ) {
      String name = (String) i.next();
      File file = new File(dir.getPath(), name);
      files.add(file);

      // Each directory is followed directly by its own descendants, giving a pre-order listing.
      if (file.isDirectory() && level > 0)
          files.addAll(listFilesToDepth(file, level));
    }

		return files;
	}

	/** Returns true if the given file is a hidden file. */
	public static boolean isHiddenFile(File file)
	{
		// On macOS, application bundles and everything inside them count as hidden.
		if (Platform2.isMacOs())
		{
			// A directory gets a trailing separator so a bundle such as Foo.app matches ".app/"
			// itself, not only its contents.
			String path = file.isDirectory() ? withTrailingSeparator(file.getPath()) : file.getPath();
			if (StringUtils.contains(path, ".app/"))
				return true;
		}

		// Unix-style systems use the leading-dot rule; on Windows or OS/2 an empty name, as a
		// drive root yields, is never hidden; otherwise File.isHidden decides.
		if (Platform2.isUnixFileSeparator())
			return file.getName().startsWith(".");
		else if ((Platform2.isWindows() || Platform2.isOs2()) && file.getName().length() == 0)
			return false;
		else
			return file.isHidden();
	}

	public static byte[] digest(StreamOpener os) throws IOException, NoSuchAlgorithmException
	{
		// In the standard Java providers "SHA" names SHA-1.
		return digest(os, "SHA");
	}

	public static byte[] digest(StreamOpener os, String alg) throws IOException, NoSuchAlgorithmException
	{
		MessageDigest digest = MessageDigest.getInstance(alg);
		InputStream is = os.open();
		try
		{
			boolean hasData = false;

			byte[] buffer = new byte[64*1024];
			int read = is.read(buffer);
			while (read > 0)
			{
				digest.update(buffer, 0, read);
				if (read > 0)
					hasData = true;
				read = is.read(buffer);
			}

			// An empty stream yields an empty digest.
			return hasData ? digest.digest() : new byte[0];
		}
		finally
		{
			is.close();
		}
	}

	public static int readFully(InputStream is, byte[] buffer) throws IOException
	{
		// Reads until buffer is full or the stream ends; e.g. a 10-byte buffer on a 4-byte stream
		// returns 4 and leaves buffer[4..9] untouched.
		int done = 0;
		while (done < buffer.length)
		{
			int read = is.read(buffer, done, buffer.length - done);
			if (read == -1)
				break;
			else
				done += read;
		}

		return done;
	}

	private static boolean streamsEqual(InputStream is0, InputStream is1) throws IOException
	{
		is0 = new BufferedInputStream(is0);
		is1 = new BufferedInputStream(is1);

		for(;;)
		{
			int ch0 = is0.read();
			int ch1 = is1.read();

			// A length difference shows up as -1 against a data byte; e.g. "ab" against "abc"
			// fails on the third read.
			if (ch0 != ch1)
				return false;

			if (ch0 == -1)
				break;
		}

		return true;
	}

	// Rethrows any exception, also a checked one, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at call sites, so the cast compiles; the return type
		// lets callers write throw sneakyThrow(x) even though no value is ever returned.
		throw (T) thrown;
	}
}
