/*
 * Lays out the scanner toolbar as a full-width row, padded at the top and end, holding an optional
 * flashlight button followed by a close button.
 */
package com.galbeto.design.compose.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Toolbar for scanner views, contains QR Reader flashlight enabled button and close button.
 */
@Composable
public fun ScannerToolbar(
    modifier: Modifier = Modifier,
    showFlashlight: Boolean = false,
    flashlightOn: Boolean = false,
    closeEnabled: Boolean = true,
    flashlightContentDescription: String,
    closeContentDescription: String,
    onFlashlightClicked: (() -> Unit)? = {},
    onCloseClicked: () -> Unit,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When false, neither the flashlight button nor its 20 dp spacer is placed, so the close
        // button is the only child.
        if (showFlashlight) {
            // The nullable handler is called through a safe call, so passing null makes the button
            // do nothing when clicked rather than fail.
            ScannerFlashlightButton(
                isOn = flashlightOn,
                contentDescription = flashlightContentDescription,
                onClicked = { onFlashlightClicked?.invoke() },
            )
            Spacer(Modifier.width(20.dp))
        }

        // Always shown; closeEnabled is passed through as its active state.
        ScannerCloseButton(
            isActive = closeEnabled,
            contentDescription = closeContentDescription,
            onClicked = onCloseClicked,
        )
    }
}
