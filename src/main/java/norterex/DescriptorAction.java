/*
 * Email-client action whose buildLogMessage, subject and body values come from a bug report
 * dialog's fields. On macOS, after the base perform, it also reveals the dialog's log file through
 * a FileErrorHandler.
 */
package norterex;

class DescriptorAction extends OpenEmailClientAction {

    final BugReportDialog descriptor;

    DescriptorAction(BugReportDialog dialog) {
        super();
        this.descriptor = dialog;
    }

    @Override
    protected String buildLogMessage() {
        return descriptor.emailAddress;
    }

    @Override
    protected String getSubject() {
        return descriptor.subject;
    }

    @Override
    protected String getBody() {
        return descriptor.body;
    }

    @Override
    public void perform() {
        super.perform();
        // The reveal runs only after super.perform has returned.
        if (Platform2.isMacOs())
            new FileErrorHandler(this, ThreadExecutor.INSTANCE).reveal(descriptor.logFile);
    }
}
