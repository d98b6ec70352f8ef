/*
 * Extends the error text from ErrorMessageCapture with the captured output, holding the git remote
 * commands alongside.
 */
package norterex;

class OwnedRowRenderer extends ErrorMessageCapture {
    final GitRemoteCommands remoteCommands;

    OwnedRowRenderer(final GitRemoteCommands remoteCommands, final MessageSink sink, final RangeMatcher... ranges) {
        super(sink, ranges);
        this.remoteCommands = remoteCommands;
    }

    @Override
    public String getErrors(final int rev) {
        final String errors = super.getErrors(rev);
        final String output = this.getOutput();
        // Joins as "errors: output" only when both are present; otherwise the plain errors value
        // is returned, null included.
        return (errors == null || output == null) ? errors : (errors + ": " + output);
    }
}
