/*
 * Keeps a per-session log file in a base directory and writes to it through one shared writer,
 * guarded by the instance lock. create first deletes leftover temporary logs and any bug archives
 * older than ten days, then opens a new temporary log and registers a shutdown hook with it. Log
 * lines carry the milliseconds elapsed since construction and the current thread. archiveReport
 * zips the log into a bug archive named with a timestamp, then reopens the writer in append mode.
 * submitReport archives the log and schedules a runnable on the Swing event thread.
 */
package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

public final class BugReportLog {
    private static final DateFormat DATE_FORMAT = DateUtil.wrapFormat(new SimpleDateFormat("yyyyMMddHHmmss"));

    private final File logFile;
    private final long startTime;

    PrintWriter writer;

    public static BugReportLog create( File baseDir) {
        for (File file : (List<File>) FileUtils2.listFiles(baseDir)) {
            // Files with the temporary-log prefix come from earlier sessions. They are removed
            // before this session's log is created, so the new file is never deleted here.
            if (file.getName().startsWith("~current-log.")) {
                file.delete();
                continue;
            }

            if (file.getName().startsWith("bug-") && file.getName().endsWith(".zip")) {

                // Removing the "bug-" prefix and the ".zip" suffix leaves only the yyyyMMddHHmmss
                // stamp for parsing.
                String date = file.getName().substring("bug-".length());
                date = date.substring(0, date.length() - ".zip".length());

                // The cutoff is 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms before now. Archives
                // whose names do not parse are left in place.
                try {
                    // delete bug reports older than ten days
                    if (DATE_FORMAT.parse(date).getTime() < System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000L)
                        file.delete();
                } catch (ParseException ignored) {
                }
            }
        }

        // The current millisecond time in the name keeps each session's temporary log distinct.
        return new BugReportLog(new File(baseDir, "~current-log." + System.currentTimeMillis() + ".tmp"));
    }

    private BugReportLog( File logFile) {
        this.logFile = logFile;
        // This is the zero point for the elapsed times written by formatLine.
        this.startTime = System.currentTimeMillis();
        try {
            this.writer = new PrintWriter(new FileWriter(logFile));
        } catch (IOException e) {
            // rethrow throws the IOException unchecked itself; writing "throw" in front only tells
            // the compiler that this path does not continue.
            throw rethrow(e);
        }
        Runtime.getRuntime().addShutdownHook(new StreamCloseThread(this, logFile));
    }

    public synchronized void logWithContext( String message) {
        // The message gets no elapsed-time prefix and nothing here is flushed, so the output may
        // stay buffered until a later flush or close.
        writer.println(message);
        for (String entry : (List<String>) ClassLoaderReport.systemProperties()) {
            writer.println(entry);
        }
        writer.println();
    }

    public synchronized void logMessage( String string) {
        // Each line is flushed right away so it is on disk before any archive copy.
        writer.println(formatLine(string));
        writer.flush();
    }

    public synchronized void logException( Throwable throwable) {
        // A throwable with a null message is written as "null", because StringBuilder.append turns
        // a null String into that text.
        writer.println(formatLine(throwable.getMessage()));
        throwable.printStackTrace(writer);
        writer.flush();
    }

    public  File archiveReport( String displayName, ParentWindow contentContext) {
        // The name has one-second resolution, so two archives made within the same second share a
        // path and the second overwrites the first.
        File bugFile = new File(logFile.getParentFile(), "bug-" + DATE_FORMAT.format(new Date()) + ".zip");
        try {
            // Holding the lock stops log calls from writing while the writer is closed and the
            // file is being copied.
            synchronized (this) {
                if (writer != null) {
                    // Closing flushes buffered output into the file so that the zip entry holds
                    // the full log.
                    writer.close();
                }
                try {
                    ZipOutputStream zos;
                    zos = new ZipOutputStream(new FileOutputStream(bugFile));
                    try {
                        zos.putNextEntry(new ZipEntry("bug.txt"));
                        InputStream in = new FileInputStream(logFile);
                        try {
                            FileUtils2.copy(in, zos);
                        } finally {
                            in.close();
                        }
                    } finally {
                        zos.close();
                    }
                } finally {
                    // reopen
                    writer = new PrintWriter(new FileWriter(logFile, true));
                }
            }
        } catch (IOException ex) {
            // If copying fails, a dialog names both the log and the intended archive path, and
            // that archive path is still returned.
            ex.printStackTrace();
            StringBuilder buf = new StringBuilder();
            buf.append("Could not copy file\n");
            buf.append(logFile);
            buf.append("\n to \n");
            buf.append(bugFile);
            buf.append(".\n\nThis file contains important information on an internal error.\n");
            buf.append("Please report this problem to ");
            buf.append(displayName);
            buf.append(" and send the file\n");
            buf.append(logFile);
            buf.append("\nattached.");

            String message = buf.toString();
            Dialogs.showDialog("Internal Error", message, null, contentContext);

            return bugFile;
        }
        return bugFile;
    }

    public void submitReport( final  String title, final  String description,
             final  String email, final  String stackTrace,
             final String displayName, final String reportUrl, final String reportUri, final ParentWindow contentContext) {
        // Archiving runs on the calling thread, and only the follow-up runnable is deferred to the
        // event thread.
        final File bugFile = archiveReport(displayName, contentContext);
        SwingUtilities.invokeLater(new CommandRunnable(this, title, description, email, bugFile, stackTrace, displayName, reportUrl, reportUri, contentContext));
    }

    private String formatLine( String s) {
        StringBuilder buf = new StringBuilder();
        buf.append(StringUtils.padAtIndex(String.valueOf(System.currentTimeMillis() - startTime), 0, 8, ' '));
        buf.append(" ");
        // Thread.toString supplies the thread's name, priority and group, so interleaved threads
        // can be told apart.
        buf.append(Thread.currentThread());
        buf.append(" ");
        buf.append(s);
        return buf.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so checked
        // exceptions pass through undeclared.
        throw (T) thrown;
    }
}
