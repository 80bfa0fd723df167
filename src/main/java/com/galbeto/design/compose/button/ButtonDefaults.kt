package com.galbeto.design.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.material.DefaultButtonColors
import com.galbeto.design.compose.theme.AppTheme

/**
 * Shared button defaults; all sizes are computed once, when the object is first used.
 */
object ButtonDefaults {
    private val horizontalPadding = 16.dp
    private val verticalPadding = 8.dp
    val minWidth = 120.dp
    val maxWidth = 280.dp
    val minHeight = 40.dp
    private val iconSize = 18.dp
    private val iconSpacing = 8.dp
    val defaultElevation = 4.dp

    // Reuses the horizontal padding at start and end and the vertical one at top and bottom.
    val contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    private val outlineWidth = 2.dp

    /**
     * Both states use the same outlineWidth; only the color differs, primary when enabled and
     * onError when disabled.
     */
    @Composable
    fun outlinedBorder(enabled: Boolean): BorderStroke =
        if (enabled) {
            BorderStroke(outlineWidth, AppTheme.colors.primary.copy(alpha = 1f))
        } else {
            BorderStroke(outlineWidth, AppTheme.colors.onError.copy(alpha = 1f))
        }

    @Composable
    fun primaryButtonColors(
        backgroundColor: Color = AppTheme.colors.primary,
        disabledBackgroundColor: Color = AppTheme.colors.onError,
        contentColor: Color = AppTheme.colors.onPrimary,
        disabledContentColor: Color = AppTheme.colors.onError,
    ): androidx.compose.material.ButtonColors =
        // The content color goes second and the disabled background third, unlike this method's
        // parameter order.
        DefaultButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    /**
     * The same background is passed for both enabled and disabled background.
     */
    @Composable
    fun secondaryButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = AppTheme.colors.primary,
        disabledContentColor: Color = AppTheme.colors.onError,
    ): androidx.compose.material.ButtonColors =
        DefaultButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    @Composable
    fun elevation(
        elevation: Dp = defaultElevation,
        pressedElevation: Dp = 0.dp,
        disabledElevation: Dp = 0.dp,
    ): ButtonElevation =
        androidx.compose.material.ButtonDefaults.elevation(
            defaultElevation = elevation,
            pressedElevation = pressedElevation,
            disabledElevation = disabledElevation,
        )
}
