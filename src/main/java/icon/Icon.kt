package icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * An image a component can draw as its icon, with the text that describes it to accessibility
 * services.
 */
interface Icon {

    @Composable
    fun painter(): Painter

    @Composable
    fun contentDescription(): String?
}
