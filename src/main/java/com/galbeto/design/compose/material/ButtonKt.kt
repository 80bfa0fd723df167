/*
 * Draws a clickable button as a Surface whose colors come from a ButtonColors and whose elevation
 * comes from an optional ButtonElevation, both chosen by the enabled flag. One interaction source
 * is shared by two modifiers: the clickable on the Surface records presses but draws nothing,
 * while the inner Row draws the ripple from the same source. Content receives the theme's button
 * text style, an opaque content color and the color's own alpha through LocalContentAlpha.
 */
package com.galbeto.design.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.button.ButtonDefaults
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.LocalContentAlpha

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = AppTheme.shapes.regular,
    border: BorderStroke? = null,
    colors: ButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    val contentColor by colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled).value
    // The alpha is split off here and passed separately through LocalContentAlpha below; for
    // example, a disabled content color with alpha 0.38 becomes the same color at alpha 1 plus a
    // content alpha of 0.38.
    val activeContentColor =
        contentColor.copy(alpha = 1f) // Content is drawn at full opacity

    // With no elevation given, the surface stays flat at 0.dp; otherwise the value follows the
    // enabled state and the interactions recorded in interactionSource.
    val absoluteElevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp

    // indication is null, so the Surface shows no press feedback of its own; the Row below draws
    // it from this same interactionSource. While enabled is false, clicks are ignored.
    val clickableModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Button,
            onClick = onClick,
        )

    Surface(
        modifier = clickableModifier,
        shape = shape,
        color = backgroundColor,
        contentColor = activeContentColor,
        border = border,
        elevation = absoluteElevation,
    ) {
        // Content inside can read the original alpha from here, since the Surface's content color
        // was made opaque.
        CompositionLocalProvider(
            LocalContentAlpha provides contentColor.alpha,
        ) {
            ProvideTextStyle(value = AppTheme.typography.button) {
                // defaultMinSize applies the minimum only where the parent sets none. Because the
                // ripple is attached before padding, it fills the whole min-sized area, padding
                // included, not just the content.
                Row(
                    modifier = Modifier
                        .defaultMinSize(
                            minWidth = ButtonDefaults.minWidth,
                            minHeight = ButtonDefaults.minHeight,
                        )
                        .indication(
                            interactionSource = interactionSource,
                            indication = rememberRipple(),
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content,
                )
            }
        }
    }
}
