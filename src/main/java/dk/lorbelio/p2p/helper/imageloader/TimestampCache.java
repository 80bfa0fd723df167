/*
 * Stores string values by key in a disk cache owned by one process-wide instance. getInstance
 * returns that instance, and init must run before get, put or clear, because those use the cache
 * that init opens. Until then, or if opening failed, those three calls swallow the exception, so
 * get returns null and put and clear do nothing.
 */
package dk.lorbelio.p2p.helper.imageloader;

import android.content.Context;
import android.os.Environment;

import dk.lorbelio.p2p.helper.DiskCache;
import dk.lorbelio.p2p.utils.DiskBitmapCache;

import java.io.File;

public class TimestampCache {
    private static TimestampCache instance;
    private DiskCache cache;

    private TimestampCache() {
    }

    // Uses the external cache directory when it is mounted, otherwise the internal cache directory
    private File getCacheFile(Context context, String name) {
        File diskCacheDir = DiskBitmapCache.CacheDirectory.getDiskCacheDir(context);
        // Falls back when there is no disk cache directory or when the external storage holding it
        // is not in the "mounted" state.
        File cacheDir = (diskCacheDir == null || !"mounted".equals(Environment.getExternalStorageState(diskCacheDir))) ? null : diskCacheDir;
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir.getPath() + File.separator + name);
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static TimestampCache getInstance() {
        if (instance == null) {
            instance = new TimestampCache();
        }
        return instance;
    }

    public void clear() {
        try {
            this.cache.clear();
        } catch (Exception ignored) {
        }
    }

    public String get(String key) {
        try {
            DiskCache.Snapshot snapshot = this.cache.get(key);
            // A missing entry and an entry whose string is null both end in the null return below.
            if (snapshot != null && snapshot.getString() != null) {
                return snapshot.getString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void init(Context context) {
        try {
            // If opening throws, the stack trace is printed and cache keeps its previous value,
            // which is null unless an earlier init succeeded.
            this.cache = DiskCache.open(getCacheFile(context, "TimeStampCache"), 1, 10485760L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        try {
            this.cache.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
