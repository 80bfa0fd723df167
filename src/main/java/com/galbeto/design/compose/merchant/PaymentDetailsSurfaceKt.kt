package com.galbeto.design.compose.merchant

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.theme.AppTheme

/**
 * Container to display payment details.
 *
 * @param modifier the modifier to apply to this layout.
 * @param content the content to show inside the container.
 */
@Composable
fun PaymentDetailsSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Shape and colors come from AppTheme, so the container follows the active theme, and children
    // inherit onSurface as their content color.
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        color = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        content = { content() },
    )
}
