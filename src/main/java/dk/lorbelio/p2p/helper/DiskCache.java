package dk.lorbelio.p2p.helper;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * A size-limited cache of strings on disk, one string per key. Keys follow DiskLruCache's rule:
 * 1 to 120 characters of a-z, 0-9, '_' and '-'.
 */
public class DiskCache {

    /**
     * The string stored under a key at the time it was read.
     */
    public static class Snapshot {
        private final String value;

        Snapshot(String value) {
            this.value = value;
        }

        public String getString() {
            return value;
        }
    }

    private final File directory;
    private final int appVersion;
    private final long maxSize;
    private DiskLruCache cache;

    private DiskCache(File directory, int appVersion, long maxSize) throws IOException {
        this.directory = directory;
        this.appVersion = appVersion;
        this.maxSize = maxSize;
        this.cache = DiskLruCache.open(directory, appVersion, 1, maxSize);
    }

    public static DiskCache open(File directory, int appVersion, long maxSize) throws IOException {
        return new DiskCache(directory, appVersion, maxSize);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        try {
            return new Snapshot(snapshot.getString(0));
        } finally {
            snapshot.close();
        }
    }

    public void put(String key, String value) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        if (editor == null) {
            // Another edit of the same key is in progress.
            return;
        }
        editor.set(0, value);
        editor.commit();
    }

    /**
     * Removes every entry; the cache stays usable.
     */
    public void clear() throws IOException {
        cache.delete();
        cache = DiskLruCache.open(directory, appVersion, 1, maxSize);
    }
}
