/*
 * Wraps an IconButton that shows the shared close-button content and forwards taps to onClick. It
 * appends its own test tag to whatever modifier the caller passes in.
 */
package com.galbeto.design.compose.contact

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier =
            modifier
                .testTag("TAG_CLOSE_ICON_BUTTON"),
        content = ContactComposables.closeButtonContent,
    )
}
