/*
 * Compares the HEAD version of a repository file with its working-tree copy. It writes the HEAD
 * content out to a file, resolves the working file inside the repository, and hands both to the
 * inherited diffFiles as two sides labelled "(HEAD)" and "(Working Tree)".
 */
package norterex;

import java.io.File;

final class CompareHeadWithWorkTree extends ComparisonTask {
   private static final TraceLogger logger = ServiceLocator.find("sg.compare");

   public CompareHeadWithWorkTree(RepositoryLocation location, CompareSettings2 settings) {
      super(location, settings);
   }

   @Override
   protected void performCompare(UnixPath path, RepositoryContext3 repoContext, Request request, Monitor monitor) throws ProgramException {
      logger.info("Compare Working Tree vs. Head " + path);
      File headFile = this.fetchFileVersion(path, RecordSet.HEAD, repoContext);
      File workingFile = repoContext.getRepository().resolveFile(path);
      Listener2 listener = this.getListener();
      // Only the working side gets a writer, and that writer targets the working file itself; the
      // HEAD side receives null in its place.
      WriterTask writer = new WriterTask(new FileOutputSink(workingFile), listener, listener);
      CompareSide headNode = new CompareSide(headFile, path.getName() + " (HEAD)", null, this.getListener(), repoContext.getExecutor());
      CompareSide workingNode = new CompareSide(workingFile, path.getName() + " (Working Tree)", writer, listener, repoContext.getExecutor());
      this.diffFiles(headNode, workingNode);
   }
}
