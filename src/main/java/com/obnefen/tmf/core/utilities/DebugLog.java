/*
 * Writes debug and info messages to the Android log only while enabled, prefixing each tag with
 * tagPrefix and splitting messages longer than chunkSize into numbered pieces logged one per call.
 */
package com.obnefen.tmf.core.utilities;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DebugLog {
    /**
     * Off by default, so every logging call is a no-op until it is set.
     */
    protected static boolean enabled = false;
    protected static String tagPrefix = "";
    protected static int chunkSize = 4000;

    private static List<String> splitIntoChunks(String message) {
        List<String> list = new ArrayList<String>();
        if (message.length() > chunkSize) {
            // noOfChunks is the last chunk index, not the count: a 9000-character message with
            // size 4000 gives 2, producing chunks 0, 1 and 2 labeled of 2.
            int noOfChunks = ((message.length() - 1) / chunkSize);
            for (int i = 0; i <= noOfChunks; i++) {
                int fromIndex = chunkSize * i;
                int toIndex = chunkSize * (i + 1);
                String chunkPrefix = "chunk " + i + " of " + noOfChunks + ": ";
                if (toIndex >= message.length()) {
                    list.add(chunkPrefix + message.substring(fromIndex));
                } else {
                    list.add(chunkPrefix + message.substring(fromIndex, toIndex));
                }
            }
        } else {
            list.add(message);
        }
        return list;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            // Null messages are logged as the text null rather than failing in splitIntoChunks.
            if (null == message) {
                message = "null";
            }
            for (String chunk : splitIntoChunks(message)) {
                Log.d(tagPrefix + tag, chunk);
            }
        }
    }

    public static int getChunkSize() {
        return chunkSize;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String tag, String message) {
        if (enabled) {
            if (null == message) {
                message = "null";
            }
            for (String chunk : splitIntoChunks(message)) {
                Log.i(tagPrefix + tag, chunk);
            }
        }
    }
}
