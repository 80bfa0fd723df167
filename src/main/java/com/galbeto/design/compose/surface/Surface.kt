package com.galbeto.design.compose.surface

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.material.resolveContentColor
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.localBackgroundColor

/**
 * A material surface in the theme's colors. Its color becomes the background color that the
 * content, the ripple included, sees.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = AppTheme.colors.surface,
    contentColor: Color = color.resolveContentColor(),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    androidx.compose.material.Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        CompositionLocalProvider(localBackgroundColor provides color, content = content)
    }
}
