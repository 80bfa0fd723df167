package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import icon.Icon

/**
 * An image to draw and the text that describes it to accessibility services.
 */
data class ImageResource(val painter: Painter, val contentDescription: String) : Icon {

    @Composable
    override fun painter(): Painter = painter

    @Composable
    override fun contentDescription(): String = contentDescription
}
