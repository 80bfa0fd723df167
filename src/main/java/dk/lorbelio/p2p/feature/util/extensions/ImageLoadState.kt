package dk.lorbelio.p2p.feature.util.extensions

import android.graphics.drawable.Drawable

/**
 * States emitted by loadAsFlow. Start and Error drawables may be null, but Success always has one.
 */
sealed class ImageLoadState {
    data class Start(val placeholder: Drawable?) : ImageLoadState()
    data class Success(val result: Drawable) : ImageLoadState()
    data class Error(val error: Drawable?) : ImageLoadState()
}
