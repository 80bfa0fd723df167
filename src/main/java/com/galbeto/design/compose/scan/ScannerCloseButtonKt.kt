package com.galbeto.design.compose.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.theme.ThemeDefaults
import icons.ScannerIcons

/**
 * Show a scanner close button that can be toggled on or off with a [isActive] buttonState. the button will
 * be displayed according to the active state.
 *
 * @param isActive the current active state of the button, that will change the button colors.
 * @param modifier the modifier to apply to this layout.
 * @param contentDescription the content description to be read if accessibility features are
 * enabled for this element, that is if the TalkBack utility is enabled.
 * @param onClicked the callback to call when the button is selected.
 *
 */
@Composable
fun ScannerCloseButton(
    isActive: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String,
    onClicked: () -> Unit
) {
    // The caller's modifier is applied to the inner circle, not to the IconButton, so it sizes and
    // places the 42dp circle. Active draws the error color behind the icon. Inactive tints the
    // icon with the surface color. Despite its name, borderColor only tints the icon; no border is
    // drawn. Background already paints the circle, and the clip after it keeps the 24dp icon
    // inside that circle.
    IconButton(
        onClick = onClicked,
        content = {
            val backgroundColor = if (isActive) ThemeDefaults.errorColor else Color.Transparent
            val borderColor = if (isActive) Color.White else ThemeDefaults.surfaceColor
            val circle = CircleShape
            val circleModifier = modifier
                .size(42.dp)
                .background(backgroundColor, circle)
                .clip(circle)

            Box(
                modifier = circleModifier,
                contentAlignment = Alignment.Center,
                content = {
                    Icon(
                        painterResource(ScannerIcons.close),
                        contentDescription,
                        Modifier.size(24.dp),
                        borderColor
                    )
                }
            )
        }
    )
}
