/*
 * A decoded image, together with the string form of its source Uri.
 */
package dk.lorbelio.p2p.feature.component.message

import android.graphics.Bitmap

data class SelectedImage(
    val bitmap: Bitmap,
    val path: String
)
