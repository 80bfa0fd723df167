/*
 * Renders an outlined secondary button by forwarding to the shared Button with no elevation, a
 * border that depends on enabled, and secondary colors.
 */
package com.galbeto.design.compose.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galbeto.design.compose.material.Button

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    content: @Composable RowScope.() -> Unit = { Text(text = text) }
) {
    // Unlike PrimaryButton, the default label sets no line limit, so long text can wrap.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        border = ButtonDefaults.outlinedBorder(enabled),
        colors = ButtonDefaults.secondaryButtonColors(),
        content = content,
    )
}
