/*
 * Base for a comparison action bound to one repository location. execute opens a repository handle
 * through the given factory, lets the subclass compare that location, and then flushes the
 * handle's index store. Subclasses can use fetchFileVersion to copy one version of a file into a
 * temp file, and diffFiles to hand two sides to the diff engine, labelled with the location's
 * display name.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ComparisonTask implements Action3 {
   private final CompareSettings2 diffEngine;
   private final RepositoryLocation context;

   protected abstract void performCompare(UnixPath path, RepositoryContext3 repository, Request request, Monitor monitor) throws ProgramException;

   protected ComparisonTask(RepositoryLocation context, CompareSettings2 diffEngine) {
      this.context = context;
      this.diffEngine = Checks.notNull(diffEngine);
   }

   @Override
   public final void execute(ResultFactory factory, Request payload, Monitor monitor) throws ProgramException {
      RepositoryContext3 handle = factory.create(this.context.getRepository());

      try {
         this.performCompare(this.context.getLocation(), handle, payload, monitor);
      } finally {
         handle.flushIndexStore();
      }
   }

   public final Listener2 getListener() {
      return this.diffEngine.getRepositoryInfo();
   }

   public static File fetchFileVersion(UnixPath filePath, RecordSet commitType, RepositoryContext3 handle) throws ProgramException {
      GitRef refOrId = commitType.getRef();

      try {
         File tmpFile = TempFiles.createTempFile("compare", "", filePath.getName());
         RecordWriter commands = handle.getCommands();
         // The error names the missing source. A WORKING_TREE miss, for example, ends in "does not
         // exist in working tree."; any other record set is shown quoted through its toString.
         if (!commands.canWrite(filePath, commitType)) {
            String commitKind;
            if (commitType == RecordSet.INDEX) {
               commitKind = "index";
            } else if (commitType == RecordSet.WORKING_TREE) {
               commitKind = "working tree";
            } else if (commitType == RecordSet.HEAD) {
               commitKind = "HEAD";
            } else {
               commitKind = "'" + commitType + "'";
            }

            throw new ProgramException("File '" + filePath + "' does not exist in " + commitKind + ".");
         } else {
            OutputStream out = new FileOutputStream(tmpFile);

            try {
               commands.write(filePath, commitType, out);
            } finally {
               out.close();
            }

            return tmpFile;
         }
      } catch (IOException e) {
         throw new ProgramException("could not fetch commit " + refOrId + " for " + filePath, e);
      }
   }

   protected final void diffFiles(CompareSide base, CompareSide compare) {
      this.diffEngine.notifyChange(base, compare, this.context.getDisplayName());
   }
}
