/*
 * Draws a fixed-size compact button whose default content is an optional tinted icon followed by a
 * one-line label. The enabled flag picks the Button colors and elevation, and is also passed to
 * Label and ButtonIcon, so the container, the text weight and the icon tint change together.
 */
package com.galbeto.design.compose.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.material.Button
import com.galbeto.design.compose.material.DefaultButtonColors
import com.galbeto.design.compose.theme.AppTheme
import icon.Icon

/**
 * Fixed width used in both branches, together with the private height below.
 */
val ButtonWidth = 98.dp
private val ButtonHeight = 42.dp

@Composable
fun SupplementaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: Icon? = null,
    enabled: Boolean = false,
    textSize: TextUnit = AppTheme.typography.body.fontSize,
    content: @Composable RowScope.() -> Unit = {
        icon?.run {
            // Runs only when icon is non-null, placing the icon and a 2 dp gap before the label.
            ButtonIcon(icon, enabled)
            Spacer(Modifier.width(2.dp))
        }
        Label(text, enabled, textSize)
    }

) {
    // The end padding grows when an icon is shown
    val contentPadding = PaddingValues(
        start = 4.dp,
        top = 0.dp,
        end = if (icon != null) 8.dp else 4.dp,
        bottom = 0.dp,
    )
    // The size is appended after the caller's modifier, so a size the caller set earlier takes
    // precedence.
    if (enabled) {
        Button(
            onClick = onClick,
            modifier = modifier.size(ButtonWidth, ButtonHeight),
            elevation = ButtonDefaults.elevation(),
            colors = DefaultButtonColors(
                AppTheme.colors.background, AppTheme.colors.primary,
                AppTheme.colors.disabledBackground, AppTheme.colors.disabled,
            ),
            contentPadding = contentPadding,
            content = content,
        )
    } else {
        // Disabled branch: no elevation, and both argument pairs get the disabled background and
        // disabled color.
        Button(
            onClick = onClick,
            modifier = modifier.size(ButtonWidth, ButtonHeight),
            elevation = null,
            colors = DefaultButtonColors(
                AppTheme.colors.disabledBackground, AppTheme.colors.disabled,
                AppTheme.colors.disabledBackground, AppTheme.colors.disabled,
            ),
            contentPadding = contentPadding,
            content = content,
        )
    }
}

@Composable
private fun Label(text: String, enabled: Boolean, size: TextUnit) {
    // Bold when enabled, normal weight otherwise.
    val fontWeight = when (enabled) {
        true -> FontWeight.Bold
        else -> FontWeight.Normal
    }
    Text(text = text, fontSize = size, fontWeight = fontWeight, maxLines = 1)
}

@Composable
private fun ButtonIcon(icon: Icon, enabled: Boolean) {
    // The tint is primary when enabled and the disabled color otherwise, matching the label's
    // change in weight.
    val iconColor = when (enabled) {
        true -> AppTheme.colors.primary
        else -> AppTheme.colors.disabled
    }
    Image(
        painter = icon.painter(),
        contentDescription = icon.contentDescription(),
        colorFilter = ColorFilter.tint(iconColor),
    )
}
