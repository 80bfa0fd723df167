/*
 * Wraps media playback calls so that exceptions are swallowed. Creation yields null on failure,
 * playback starts only in normal ringer mode, and stop-and-release accepts a null player.
 */
package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MediaPlayerUtils {
    public static MediaPlayer createPlayer(Context context, int resId) {
        try {
            return MediaPlayer.create(context, resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static void playIfRinging(MediaPlayer player, Context context) {
        try {
            if (player != null) {
                AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                // Silent and vibrate modes skip playback.
                if (manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    player.start();
                }
            }
        } catch (Exception e) {}
    }

    public static void stopAndRelease(MediaPlayer player) {
        try {
            if (player != null) {
                try {
                    player.stop();
                } finally {
                    player.release();
                }
            }
        } catch (Exception ignore) {
        }
    }
}
