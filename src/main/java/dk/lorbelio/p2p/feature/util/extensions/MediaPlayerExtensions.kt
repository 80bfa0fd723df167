/*
 * Wraps MediaPlayerUtils for creating, playing and releasing players. Creation returns null when
 * sound is disabled, and the receipt player reads that flag from the AppPreferences sound setting.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.content.Context
import android.media.MediaPlayer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.utils.AppPreferences

fun createMediaPlayer(context: Context, resId: Int, enabled: Boolean): MediaPlayer? {
    return if (enabled) {
        MediaPlayerUtils.createPlayer(context, resId)
    } else {
        null
    }
}

fun createReceiptPlayer(context: Context) = createMediaPlayer(
    context,
    R.raw.sent_receipt,
    AppPreferences.getInstance().isSoundEnabled
)

fun MediaPlayer.prepare(context: Context) {
    MediaPlayerUtils.playIfRinging(this, context)
}

fun MediaPlayer.releasePlayer() {
    MediaPlayerUtils.stopAndRelease(this)
}
