/*
 * A comparison task that diffs a file's index version against its working-tree copy, labelling
 * each side with the file name followed by "(Index)" or "(Working Tree)".
 */
package norterex;

import java.io.File;

final class CompareIndexWithWorkTree extends ComparisonTask {
   private static final TraceLogger log = ServiceLocator.find("sg.compare");

   public CompareIndexWithWorkTree(RepositoryLocation repoTree, CompareSettings2 compareSettings) {
      super(repoTree, compareSettings);
   }

   @Override
   protected void performCompare(UnixPath file, RepositoryContext3 context, Request hasher, Monitor monitor) throws ProgramException {
      log.info("Compare Working Tree vs. Index " + file);
      File indexVersion = this.fetchFileVersion(file, RecordSet.INDEX, context);
      File workTreeFile = context.getRepository().resolveFile(file);
      Listener2 listener = this.getListener();
      FileOutputSink source = new FileOutputSink(workTreeFile);
      WriterTask writer = new WriterTask(source, listener, listener);
      // Only the working-tree side receives a writer built over its own file; the index side gets
      // null in that slot.
      this.diffFiles(new CompareSide(indexVersion, file.getName() + " (Index)", null, this.getListener(), context.getExecutor()), new CompareSide(workTreeFile, file.getName() + " (Working Tree)", writer, listener, context.getExecutor()));
   }
}
