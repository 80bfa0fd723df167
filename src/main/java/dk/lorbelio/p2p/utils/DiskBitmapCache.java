/*
 * Opens a DiskLruCache for bitmaps in a named subdirectory of the app's cache storage, using the
 * external cache dir when its volume is mounted and the internal cache dir otherwise. It also
 * keeps a compress format and quality, which the shorter constructor sets to JPEG at 100.
 */
package dk.lorbelio.p2p.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public class DiskBitmapCache {

    private final DiskLruCache cache;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public DiskBitmapCache(Context context,
                           String dirName,
                           long sizeInBytes) throws IOException {
        this(context, dirName, sizeInBytes, Bitmap.CompressFormat.JPEG, 100);
    }

    public DiskBitmapCache(Context context,
                           String dirName,
                           long sizeInBytes,
                           Bitmap.CompressFormat format,
                           int quality) throws IOException {

        this.format = format;
        this.quality = quality;

        // App version 1 with one value per entry; sizeInBytes caps the total size, and open throws
        // IOException when the directory cannot be used.
        cache = DiskLruCache.open(getCacheFile(context, dirName), 1, 1, sizeInBytes);
    }

    // Gets the file storing the bitmap cache, falling back to the internal cache dir when external storage is not mounted
    private File getCacheFile(Context context, String dirName) {

        File cacheDir = CacheDirectory.getDiskCacheDir(context);

        // getExternalStorageState(File) reports the state of the volume holding that directory,
        // and any state other than MEDIA_MOUNTED discards it.
        if (cacheDir != null && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(cacheDir))) {
            cacheDir = null;
        }

        if (cacheDir == null) {
            // This also covers getExternalCacheDir returning null.
            cacheDir = context.getCacheDir();
        }

        // dirName is appended as a child folder of whichever cache dir was chosen.
        return new File(cacheDir.getPath() + File.separator + dirName);
    }

    public static class CacheDirectory {

        /**
         * Returns true in every case, so getDiskCacheDir always takes the first branch.
         */
        public static boolean isExternalStorageReady() {
            return true;
        }

        public static File getDiskCacheDir(Context context) {
            if (isExternalStorageReady()) {
                return context.getExternalCacheDir();
            } else {
                // Builds the external app cache path from the storage root and the package name.
                String path = Environment.getExternalStorageDirectory().getPath();
                return new File(path + "/Android/data/" + context.getPackageName() + "/cache/");
            }
        }
    }
}
