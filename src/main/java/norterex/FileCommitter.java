/*
 * Runs git add, rm and commit for one repository. addFiles splits the given paths into existing
 * files, which are added, and missing ones, which are removed only when autoRemove is set, and
 * runs each group in batches. commit writes the message to a temporary file in the repository
 * directory and commits the files batch by batch, amending every batch after the first so that
 * success leaves one commit. commitAll does a single commit without paths. The public methods are
 * synchronized on the instance, and the message file is deleted in a finally block.
 */
package norterex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileCommitter extends FileBatchCommand implements CommandProcessor {

	public FileCommitter(RepositoryContext3 repository) {
		super(repository);
	}

	public synchronized boolean addFiles(List files, final boolean addUntracked, boolean autoRemove, final MessageSink logger, final ValueSink valueSink) throws ProgramException {
		final List addFiles = new ArrayList();
		final List removeFiles = new ArrayList();
		final List allFiles = convertPaths (files);

		for (final Iterator iterator = allFiles.iterator (); iterator.hasNext ();) {
			final File file = (File) iterator.next ();
			if (file.exists ()) {
				addFiles.add (file);
			}
			else if (autoRemove) {
				removeFiles.add (file);
			}
		}

		boolean ok = true;
		if (addFiles.size () > 0) {
			final List options = new ArrayList ();
			if (!addUntracked) {
				// With --update, git add only updates tracked files; without it, untracked files
				// are staged too.
				options.add ("--update");
			}
			final int status = runBatched ("add", addFiles, options, logger, valueSink);
			// A non-zero exit status from either run makes the method return false, and the rm
			// step still runs after a failed add.
			ok &= status == 0;
		}
		
		if (removeFiles.size () > 0) {
			final int status = runBatched ("rm", removeFiles, null, logger, valueSink);
			ok &= status == 0;
		}
		return ok;
	}

	public synchronized void commit(final List files, final String message, final boolean amend, final MessageSink logger, final ValueSink valueSink) throws ProgramException {
		final List options = new ArrayList ();
		if (files.isEmpty ()) {
			// Git refuses a commit that has no changes unless --allow-empty is given.
			options.add ("--allow-empty");
		}
		if (amend) {
			options.add ("--amend");
		}
		final File messageFile = writeMessageFile (getRepository (), message);
		options.add ("--file="+messageFile.getAbsolutePath ());
		// The -o (only) option commits just the listed paths rather than the whole index.
		options.add ("-o");

		final List allFiles = convertPaths (files);
		try {
		    int batchIndex = 0;
			for (final Iterator batches = new ProgressIterator (splitIntoBatches(allFiles), valueSink); batches.hasNext();) {
				final List batchFiles = (List) batches.next ();
				// the first commit must be amend if requested, subsequent shall always be amended so we have just one commit after successful completion
				final List commitArgs = new ArrayList();
				// When amend was requested, --amend is already in options, so it is added here
				// only for later batches of a non-amend commit.
				if (batchIndex != 0 && !amend) {
					commitArgs.add ("--amend");
				}
				commitArgs.addAll (options);
				commitArgs.addAll (toRelativePaths (batchFiles));
				
				runCommand ("commit", commitArgs, logger, false);
				batchIndex = 1;
			}
		}
		catch (ProgramException e) {
			// For a non-empty file list the failure is wrapped with a message about a partial
			// commit; otherwise the original exception is rethrown.
			if (allFiles.size () > 0) {
				throw new ProgramException ("One of multiple commits has failed, so only a part of all selected files have been committed. You may undo the commit or fix the problem and continue to commit the remaining files with having 'amend' option set.", e);
			}
			throw e;			
		}
		finally {
			try {
				FileUtils.deleteFile (messageFile);
			}
			catch (IOException e) {
				throw new ProgramException (e);
			}
		}
	}

	public synchronized void commitAll (final String message, boolean all, final boolean amend, final MessageSink logger) throws ProgramException {
	    final List options = new ArrayList ();
	    final File messageFile = writeMessageFile (getRepository (), message);

	    if (all) {
	    	options.add ("--all");
	    }
	    if (amend) {
	        options.add ("--amend");
	    }
		options.add ("--file="+messageFile.getAbsolutePath ());
		
		try {
		    runCommand ("commit", options, logger, false);
		}
        finally {
            try {
                FileUtils.deleteFile (messageFile);
            }
            catch (IOException e) {
                throw new ProgramException (e);
            }
        }
	    
	}
	
    private static File writeMessageFile(final RepositoryContext3 repository, final String message) throws ProgramException {
        try {
            // The temporary file is created inside the repository directory and handed to git by
            // absolute path through --file.
            final File messageFile = File.createTempFile ("commit", null, repository.getDirectory ());
            final FileWriter writer = new FileWriter (messageFile);
            try {
                writer.write (message != null ? message : "");
            }
            finally {
                writer.close ();
            }
            return messageFile;
        }
        catch (IOException e) {
            throw new ProgramException (e);
        }
    }
	
}
