/*
 * Gives the app installation a random UUID string, stored in a file named InstallationID under the
 * app's files directory. The file is created on first use, and the id is then cached in a static
 * field. Because the getter is synchronized, concurrent first calls create and read the file only
 * once per process.
 */
package com.obnefen.tmf.core.utilities.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    private static String cachedId;


    private static String readIdFile(File idFile) throws IOException {

        RandomAccessFile f = new RandomAccessFile(idFile, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes with the platform default charset, the same one getBytes uses in writeNewId.
        return new String(bytes);
    }


    private static void writeNewId(File idFile) throws IOException {

        String id = UUID.randomUUID().toString();
        FileOutputStream out = new FileOutputStream(idFile);
        byte[] bytes = id.getBytes();
        out.write(bytes);
        out.close();
    }


    public synchronized static String getInstallationId(Context context) {

        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "InstallationID");
            try {
                if (!installation.exists())
                    writeNewId(installation);
                cachedId = readIdFile(installation);
            } catch (Exception ex) {
                // Any IO failure becomes an unchecked RuntimeException, and cachedId stays null,
                // so the next call tries again.
                throw new RuntimeException(ex);
            }
        }
        return cachedId;
    }
}
