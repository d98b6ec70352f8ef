/*
 * Holds an exclusive operating-system lock on a file. acquire opens the file read-write and tries
 * a non-blocking lock. On success it registers an instance of this Thread subclass as a JVM
 * shutdown hook, which releases the lock, closes the file and deletes it.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class FileLocks extends Thread {
    private static final TraceLogger LOG = ServiceLocator.find("q.io.lockFile");
    private final File lockFile;
    private final RandomAccessFile lockAccess;
    private final FileLock fileLock;

    public static boolean acquire(File file, String vmProperty) {
        boolean ok = false;
        // If the named system property is "false" or "off", in any letter case, no lock is taken
        // and acquire still reports success.
        String disable = vmProperty != null ? System.getProperty(vmProperty) : null;
        if (disable != null && (disable.equalsIgnoreCase("false") || disable.equalsIgnoreCase("off"))) {
            LOG.warn("Lock disabled by VM option");
            ok = true;
        } else {
            // A null file is only rejected when locking is actually attempted.
            Checks.notNull(file);

            try {
                RandomAccessFile access = new RandomAccessFile(file, "rw");
                // tryLock returns null when another process already holds the lock; acquire then
                // logs a warning and returns false.
                FileLock fileLock = access.getChannel().tryLock();
                if (fileLock != null) {
                    // released and deleted again when the VM shuts down
                    Runtime.getRuntime().addShutdownHook(new FileLocks(file, access, fileLock));
                    ok = true;
                } else {
                    LOG.warn("Could not lock " + file.getAbsolutePath());
                }
            } catch (FileNotFoundException e) {
                LOG.info("Could not lock " + file.getAbsolutePath(), e);
            } catch (IOException e) {
                LOG.info("Could not lock " + file.getAbsolutePath(), e);
            }
        }

        return ok;
    }

    private FileLocks(File file, RandomAccessFile lockAccess, FileLock fileLock) {
        super();
        this.lockFile = file;
        this.lockAccess = lockAccess;
        this.fileLock = fileLock;
    }

    @Override
    public void run() {
        // Release is skipped for a lock that is no longer valid. Close runs regardless, and the
        // delete comes last with its result ignored.
        if (this.fileLock.isValid()) {
            try {
                this.fileLock.release();
            } catch (IOException e) {
                LOG.warn("Could not release lock", e);
            }
        }

        try {
            this.lockAccess.close();
        } catch (IOException e) {
            LOG.warn("Could not close file", e);
        }

        this.lockFile.delete();
    }
}
