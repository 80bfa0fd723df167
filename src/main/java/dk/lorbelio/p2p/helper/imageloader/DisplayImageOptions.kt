package dk.lorbelio.p2p.helper.imageloader

import android.graphics.drawable.Drawable

/**
 * Provides image options, managed with several helper functions in [ImageLoader]
 */
data class DisplayImageOptions(
    val errorDrawable: Drawable?,
    val placeholderDrawable: Drawable?
)
