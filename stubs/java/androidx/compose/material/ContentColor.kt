// Stands in for the content colour and alpha locals of Compose material (androidx.compose.material,
// not served by the registry): Surface provides the colour of what is drawn on it, Text and Icon
// read it with the alpha in effect.

package androidx.compose.material

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalContentColor = compositionLocalOf { Color.Black }

val LocalContentAlpha = compositionLocalOf { 1f }

/** The alphas that content is drawn at. */
object ContentAlpha {
    /** For content drawn at full strength, such as enabled text. */
    val high: Float get() = 1f

    /** For content that cannot be used, such as a disabled button's text. */
    val disabled: Float get() = 0.38f
}
