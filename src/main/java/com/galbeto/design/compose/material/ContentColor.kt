package com.galbeto.design.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.contentColorFor
import com.galbeto.design.compose.theme.localContentColor

/**
 * The palette's content color for this background. Only Color.Unspecified counts as missing, and
 * then the ambient content color is returned as is, whatever it holds.
 */
@Composable
fun Color.resolveContentColor(): Color {
    val contentColorFor = AppTheme.colors.contentColorFor(this)
    // Fall back to the ambient content color when the palette defines none
    if (contentColorFor != Color.Unspecified) {
        return contentColorFor
    }
    return localContentColor.current
}
