/*
 * Handles a failure to reveal a file by logging the IOException through the trace logger held by
 * BugReportDialog.helpTopic.
 */
package norterex;

import java.io.File;
import java.io.IOException;

class FileErrorHandler extends RevealInFinder
{
  final DescriptorAction context;

  FileErrorHandler(DescriptorAction context, TaskRunner2 runner)
  {
    super(runner);
    this.context = context;
  }

  @Override
  protected void onRevealError(IOException ex, File file) {
    TraceLogger topic = BugReportDialog.helpTopic;
    topic.error(ex);
  }
}
