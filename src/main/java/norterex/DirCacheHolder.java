/*
 * Reads a JGit DirCache from the given index file on first use and keeps it until invalidate()
 * drops it, so the next getCache() reads the file again. hasConflicts scans the loaded entries for
 * any stage above zero, which in the Git index marks an unmerged entry.
 */
package norterex;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;

import org.eclipse.jgit.dircache.DirCache;
import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.util.FS;

public class DirCacheHolder {

    private final File indexFile;
    private DirCache cache;

    public DirCacheHolder(File indexFile) {
        this.indexFile = indexFile;
    }

    @SneakyThrows
    public DirCache getCache() {
        if (cache == null) {
            DirCache dir = new DirCache(indexFile, FS.DETECTED);
            try {
                dir.read();
            } catch (IOException ex) {
                throw new ProgramException(ex);
            }
            // cache is assigned only after a successful read, so a failed read leaves it null and
            // the next call tries again.
            cache = dir;
        }
        return cache;
    }

    public boolean hasConflicts() {
        DirCache cache = getCache();
        for (int i = 0; i < cache.getEntryCount(); i++) {
            DirCacheEntry entry = cache.getEntry(i);
            if (entry.getStage() > 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidate() {
        this.cache = null;
    }
}
