/*
 * Returns a per-install device identifier that is stored in a file in the app's private files
 * directory and cached in a static field. On the first call in a process, the file is created from
 * the Android ID if it does not exist yet, and then read. Later installs of the value come from
 * the file, so it stays fixed even if the system setting changes. The synchronized getter guards
 * both the cache and the file creation.
 */
package dk.lorbelio.p2p.utils.security;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import timber.log.Timber;

public class DeviceIdStore {

    private static String cachedDeviceId;

    public static synchronized String getDeviceId(Context ctx) {
        // A null cache means the file has not been read yet in this process.
        if (cachedDeviceId == null) {
            File configFile = new File(ctx.getFilesDir(), "config_options");

            try {
                if (!configFile.exists()) {
                    // When the Android ID is null, an empty file is written, so the cached id
                    // becomes an empty string.
                    writeDeviceIdFile(ctx, configFile);
                }

                cachedDeviceId = readFile(configFile);
            } catch (IOException e) {
                // An I/O failure leaves the cache null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }

        return cachedDeviceId;
    }

    private static String readFile(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        byte[] data = new byte[(int) raf.length()];
        raf.readFully(data);
        raf.close();

        // Uses the platform default charset, which matches getBytes in writeDeviceIdFile, so the
        // value round-trips.
        return new String(data);
    }

    private static void writeDeviceIdFile(Context ctx, File f)
            throws IOException {
        FileOutputStream fos = new FileOutputStream(f);
        String deviceId = Settings.System.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (deviceId == null) {
            deviceId = "";
            Timber.d(new Exception("android_id is null"));
        }
        fos.write(deviceId.getBytes());
        fos.close();
    }

}
