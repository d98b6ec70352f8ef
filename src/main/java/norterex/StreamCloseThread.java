/*
 * Closes the owner's writer, then deletes the temporary file; any exception ends the run silently
 * and skips the remaining step.
 */
package norterex;

import java.io.File;

class StreamCloseThread extends Thread {
	final File tempFile;
	final BugReportLog owner;

	StreamCloseThread(BugReportLog owner, File tempFile) {
		this.owner = owner;
		this.tempFile = tempFile;
	}

	public void run() {
		try {
			owner.writer.close();
			tempFile.delete();
		} catch (Exception e) {}
	}

}
