/*
 * Renders a filled primary action button by forwarding its arguments to the shared Button, with
 * primary colors whose content color is the theme background.
 */
package com.galbeto.design.compose.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galbeto.design.compose.material.Button
import com.galbeto.design.compose.theme.AppTheme

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    content: @Composable RowScope.() -> Unit = { Text(text = text, maxLines = 1) },
) {
    // Only the default content reads text, showing it as a single-line label; a caller's content
    // lambda replaces that label.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.primaryButtonColors(contentColor = AppTheme.colors.background),
        content = content,
    )
}
