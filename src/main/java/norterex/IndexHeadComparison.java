/*
 * Compares one file's HEAD version with its index version. Both revisions are fetched to files and
 * wrapped in CompareDocuments labelled with the file name plus "(Head)" or "(Index)". Both
 * documents share this task's result and the context's executor, and are then diffed.
 */
package norterex;

import java.io.File;

final class IndexHeadComparison extends ComparisonTask {

  public IndexHeadComparison( RepositoryLocation node, CompareSettings2 compareSettings ) {
    super( node, compareSettings );
  }

  @Override
  protected void performCompare( UnixPath relPath,
                                 RepositoryContext3 context,
                                 Request request,
                                 Monitor monitor ) throws ProgramException {
    logger.debug( "Compare Index vs. Head " + relPath );
    // The order of the two fetches sets the sides: HEAD becomes the left document and INDEX the
    // right.
    File leftFile = fetchFileVersion( relPath, RevisionKind.HEAD, context );
    File rightFile = fetchFileVersion( relPath, RevisionKind.INDEX, context );
    CompareDocument leftDocument
      = new CompareDocument( leftFile,
                             relPath.getName() + " (Head)",
                             null,
                             getResult(),
                             context.getExecutor() );
    CompareDocument rightDocument
      = new CompareDocument( rightFile,
                             relPath.getName() + " (Index)",
                             null,
                             getResult(),
                             context.getExecutor() );
    diffFiles( leftDocument, rightDocument );
  }

}
