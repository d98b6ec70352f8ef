/*
 * Compares one file as it is at HEAD with its working-tree copy. The HEAD version is fetched into
 * a file and given no writer. The working-tree node gets a writer that writes back into the
 * working file, so only that side can be saved.
 */
package norterex;

import java.io.File;

final class DialogB extends ComparisonTask {
   public DialogB(RepositoryLocation location, CompareSettings2 settings) {
      super(location, settings);
   }

   @Override
   protected void performCompare(UnixPath path, RepositoryContext3 repoContext, Request request, Monitor monitor) throws ProgramException {
      this.context.info("Compare Working Tree vs. Head " + path);
      File headFile = this.fetchFileVersion(path, TreeRef3.ofCommit(GitRef.HEAD), repoContext);
      File workingFile = repoContext.getRepository().resolveFile(path);
      Listener2 listener = this.getListener();
      // The same listener serves as both of the writer's listener arguments.
      WriterTask writer = new WriterTask(new FileOutputSink(workingFile), listener, listener);
      DiffNode headNode = new FileNode2(headFile, path.getName() + " (HEAD)", null, this.getListener(), repoContext.getExecutor());
      DiffNode workingNode = new FileNode2(workingFile, path.getName() + " (Working Tree)", writer, listener, repoContext.getExecutor());
      this.diffFiles(headNode, workingNode);
   }
}
