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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.theme.ThemeDefaults
import icons.ScannerIcons

/**
 * Show a scanner flashlight button that can be turned on or off with a [isOn] boolean. the button will
 * be displayed according to the on state.
 *
 * @param isOn the current active state of the flashlight button.
 * @param modifier the modifier to apply to this layout.
 * @param contentDescription the content description to be read if accessibility features are
 * enabled for this element, that is if the TalkBack utility is enabled.
 * @param onClicked the callback to call when the button is selected.
 *
 */
@Composable
fun ScannerFlashlightButton(
    isOn: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String,
    onClicked: () -> Unit
) {
    // On gives a white circle with a surface-colored icon; off gives an error-colored circle with
    // a white icon. The caller's modifier sizes and places the 42dp circle, not the IconButton.
    // borderColor only tints the icon. The clip follows background so the icon stays inside the
    // circle.
    IconButton(
        onClick = { onClicked() },
        content = {
            val backgroundColor = if (isOn) ThemeDefaults.whiteColor else ThemeDefaults.errorColor
            val borderColor = if (isOn) ThemeDefaults.surfaceColor else ThemeDefaults.whiteColor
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
                        painterResource(ScannerIcons.flashlight),
                        contentDescription,
                        Modifier.size(24.dp),
                        borderColor
                    )
                }
            )

        }
    )

}
