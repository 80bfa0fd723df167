package glyphs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconPack

private var backspace: ImageVector? = null

/**
 * The backspace key glyph, built once: a plain solid key shape pointing left.
 */
val IconPack.Backspace: ImageVector
    get() = backspace ?: ImageVector.Builder(
        name = "Backspace",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).path(fill = SolidColor(Color.Black)) {
        moveTo(22f, 5f)
        lineTo(8f, 5f)
        lineTo(1f, 12f)
        lineTo(8f, 19f)
        lineTo(22f, 19f)
        close()
    }.build().also { backspace = it }
