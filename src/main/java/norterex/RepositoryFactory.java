/*
 * Factory for twelve repository helpers. Nine are built from a RepositoryContext3; the rest are
 * built from a git executable and directory, a resolver and repository, or an executable alone.
 */
package norterex;

import java.io.File;

public interface RepositoryFactory {
   RepoOperations createBlobReader(RepositoryContext3 context);

   RecordWriter createFileLister(RepositoryContext3 context);

   CommandProcessor createCommitReader(RepositoryContext3 context);

   RepoAccess createTreeReader(RepositoryContext3 context);

   Operation createFileAccess(GitExecutable executable, File directory);

   ActionExecutor createRefReader(RepositoryContext3 context);

   RepositoryCommands createWorkspace(FileResolver2 resolver, GitRepository repository);

   OperationRunner createStatusReader(RepositoryContext3 context);

   EntryWriter createRepository(GitExecutable executable);

   MessageSinkVisitor createIndexReader(RepositoryContext3 context);

   RemoteRepositoryService createConfigReader(RepositoryContext3 context);

   GitOperations createRepositoryInfo(RepositoryContext3 context);
}
