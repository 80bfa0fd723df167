/*
 * Frames screen content in two nested surfaces: an outer one in the theme's default surface color
 * and an inner one, in the given color, with 8 dp rounded top corners.
 */
package com.galbeto.design.screen

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.ThemeDefaults

@Composable
fun Screen(
    color: Color = AppTheme.colors.background,
    content: @Composable () -> Unit
) {
    // The outer surface shows through behind the rounded top corners, so its color is what appears
    // there.
    Surface(
        color = ThemeDefaults.surfaceColor
    ) {
        Surface(
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            color = color,
            content = content
        )
    }
}
