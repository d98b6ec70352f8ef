/*
 * Action that puts its fixed text on the clipboard each time it is performed.
 */
package norterex;

class OpenStringAction extends CommandAction {

    final String text;
    final BugReportDialog source;

    OpenStringAction(BugReportDialog source, String text) {
        super();
        this.source = source;
        this.text = text;
    }

    @Override
    public void perform() {
        UiUtils.copyToClipboard(text);
    }
}
