/*
 * Extends the reveal task so that an IOException while revealing a file shows a dialog, logged as
 * a warning, naming the file and giving the exception's localized message, parented to the window
 * passed in.
 */
package norterex;

import java.io.File;
import java.io.IOException;

class FinderRevealErrorHandler extends RevealInFinder {
  FinderRevealErrorHandler(
    final RevealInFinderAction owner,
    final TaskRunner2 taskRunner,
    final ParentWindow owningWindow)
  {
    super(taskRunner);
    this.owner = owner;
    this.answerHandler = owningWindow;
  }


// Overwritten Methods
  @Override
  protected void onRevealError(final IOException thr, final File errorItem) {
    Dialogs.showDebugDialog(
      RevealInFinderText.getTitle(),
      "Revealing \'" + errorItem.getName() + "\' in the Finder failed.",
      "Details: " + thr.getLocalizedMessage(),
      answerHandler);
  }


// Members
  final ParentWindow answerHandler;
  final RevealInFinderAction owner;
}
