package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Reports any file I/O error through the bug-report help topic; the file itself is not used.
 */
class FileErrorHandler extends ErrorHandlerBase
{
  final ErrorContext context;

  FileErrorHandler(ErrorContext context, TaskRunner2 runner)
  {
    super(runner);
    this.context = context;
  }

  @Override
  protected void handle(IOException ex, File file) {
    HelpTopic topic = BugReportDialog.helpTopic;
    topic.error(ex);
  }
}
