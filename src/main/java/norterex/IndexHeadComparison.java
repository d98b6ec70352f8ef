/*
 * Diffs the HEAD version of a file against its index version. performCompare fetches both versions
 * as files, wraps each in a CompareSide labelled with the file name plus "(Head)" or "(Index)",
 * and hands them to diffFiles.
 */
package norterex;

import java.io.File;

final class IndexHeadComparison extends ComparisonTask {
  private static final TraceLogger logger = ServiceLocator.find( "sg.compare" );

  public IndexHeadComparison( RepositoryLocation node, CompareSettings2 compareSettings ) {
    super( node, compareSettings );
  }

  @Override
  protected void performCompare( UnixPath relPath,
                                 RepositoryContext3 context,
                                 Request request,
                                 Monitor monitor ) throws ProgramException {
    logger.debug( "Compare Index vs. Head " + relPath );
    // HEAD goes on the left and INDEX on the right; swapping these two calls would reverse the
    // direction of the diff.
    File leftFile = fetchFileVersion( relPath, RecordSet.HEAD, context );
    File rightFile = fetchFileVersion( relPath, RecordSet.INDEX, context );
    CompareSide leftDocument
      = new CompareSide( leftFile,
                             relPath.getName() + " (Head)",
                             null,
                             getListener(),
                             context.getExecutor() );
    CompareSide rightDocument
      = new CompareSide( rightFile,
                             relPath.getName() + " (Index)",
                             null,
                             getListener(),
                             context.getExecutor() );
    diffFiles( leftDocument, rightDocument );
  }

}
