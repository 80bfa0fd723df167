/*
 * Draws three disabled buttons for send, request and scan, with an enabled button laid on top that
 * slides to the slot of the current selection. The selection picks an index, a label, an icon
 * rotation and a click handler. An Animatable carries the index from its old value to the new one
 * over 400 ms. A SubcomposeLayout splits the width into three equal slots and places the fixed
 * buttons in them. It then offsets the selected button by the animated index times the slot width,
 * so the index order must match the order in which the buttons are composed.
 */
package com.galbeto.design.screen.home

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.button.SupplementaryButton
import com.galbeto.design.compose.button.ButtonWidth
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.screen.R
import com.galbeto.design.screen.home.ControlButtonsData.ControlButtonsSelection.ActiveSelection
import com.galbeto.design.screen.home.ControlButtonsData.ControlButtonsSelection.DisabledSelection
import com.galbeto.design.screen.home.ControlButtonsData.ControlButtonsSelection.IdleSelection
import image.ImageResource

@Composable
fun ControlButtons(
    modifier: Modifier = Modifier,
    controlButtonsData: ControlButtonsData,
    controlButtonsConfiguration: ControlButtonsConfiguration
) {
    val sizePadding = 4.dp
    val selectedButtonImage = ImageResource(painterResource(R.drawable.selected_button_icon), "")
    val scanImageResource = controlButtonsConfiguration.scanImageResource
    val alwaysEnabledModifier = Modifier.padding(horizontal = sizePadding)
    // The index doubles as the slot number of the fixed buttons composed below: send is slot 0,
    // request is 1 and scan is 2.
    val selectedIndex = when (controlButtonsData.selection) {
        IdleSelection -> 0
        ActiveSelection -> 1
        DisabledSelection -> 2
    }
    val selectedLabel = when (controlButtonsData.selection) {
        IdleSelection -> controlButtonsConfiguration.sendButtonText
        ActiveSelection -> controlButtonsConfiguration.requestButtonText
        DisabledSelection -> controlButtonsConfiguration.scanButtonText
    }
    // This is multiplied by the animated index. At rest, Idle gives -180 × 0 = 0°, Active gives
    // 180 × 1 = 180° and Disabled gives 0 × 2 = 0°. Going from Idle to Active turns the icon from
    // 0° to 180° as the index runs from 0 to 1.
    val selectedImageRotation = when (controlButtonsData.selection) {
        IdleSelection -> -180
        ActiveSelection -> 180
        DisabledSelection -> 0
    }
    val selectedOnClick: () -> Unit = when (controlButtonsData.selection) {
        IdleSelection -> controlButtonsConfiguration.onSendClicked
        ActiveSelection -> controlButtonsConfiguration.onRequestClicked
        DisabledSelection -> controlButtonsConfiguration.onScanClicked
    }
    val animationDuration = 400
    // Starts at the first index shown; remember has no key, so later selections reach it only
    // through the effect below.
    val animatableRow = remember { Animatable(selectedIndex.toFloat()) }
    val animationSpec = remember { tween<Float>(animationDuration) }
    // Keyed on the target index, so each new selection cancels a running animation and continues
    // from the current value toward the new index.
    LaunchedEffect(selectedIndex.toFloat()) {
        animatableRow.animateTo(
            selectedIndex.toFloat(),
            animationSpec
        )
    }

    SubcomposeLayout(
        modifier = modifier.fillMaxWidth()
    ) { constraints ->
        val placeables = subcompose(controlButtonsConfiguration) {
            // The order of these three calls sets their slot, which must match selectedIndex. Each
            // gets a handler but is passed enabled = false, while the overlay carries the live
            // handler.
            SupplementaryButton(
                modifier = alwaysEnabledModifier.testTag("TAG_SEND_BUTTON"),
                text = controlButtonsConfiguration.sendButtonText,
                icon = null,
                onClick = { controlButtonsConfiguration.onSendClicked() },
                enabled = false
            )
            SupplementaryButton(
                modifier = alwaysEnabledModifier.testTag("TAG_REQUEST_BUTTON"),
                text = controlButtonsConfiguration.requestButtonText,
                icon = null,
                onClick = { controlButtonsConfiguration.onRequestClicked() },
                enabled = false
            )
            SupplementaryButton(
                modifier = alwaysEnabledModifier.testTag("TAG_SCAN_BUTTON"),
                text = controlButtonsConfiguration.scanButtonText,
                icon = scanImageResource,
                onClick = { controlButtonsConfiguration.onScanClicked() },
                enabled = false
            )
            // The layout id lets the measuring code pick this button out of the list and place it
            // apart from the others.
            SupplementaryButton(
                modifier = alwaysEnabledModifier
                    .testTag("TAG_SELECTED_BUTTON")
                    .layoutId("LAYOUT_ID_SELECTED_BUTTON"),
                onClick = selectedOnClick,
                enabled = true
            ) {
                // The label and icon change as soon as the selection does. animateContentSize
                // eases the resulting width change over the same 400 ms as the slide.
                Row(
                    modifier = Modifier.animateContentSize(tween(animationDuration)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = selectedButtonImage.painter,
                        contentDescription = selectedButtonImage.contentDescription,
                        modifier = Modifier.rotate(selectedImageRotation * animatableRow.value),
                        colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = selectedLabel,
                        fontSize = AppTheme.typography.button.fontSize,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }

        val width = constraints.maxWidth
        // One slot is the button width plus the horizontal padding on both sides.
        val idealButtonSizePx = (ButtonWidth + sizePadding * 2).roundToPx()
        // placeables.size - 1 counts the three fixed buttons. For example, a width of 1080 px and
        // an ideal slot of 300 px give a gap of min(360, 300) = 300. The offset is then (1080 -
        // 900) / 2 = 90, so the slots start at 90, 390 and 690.
        val gapSize = (width / (placeables.size - 1)).coerceAtMost(idealButtonSizePx)
        val offset = (width - (placeables.size - 1) * gapSize).div(2)
        val selectedButton = placeables.first { it.layoutId == "LAYOUT_ID_SELECTED_BUTTON" }
        // Filtering keeps the compose order, so index i in this list is slot i.
        val buttons = placeables.filter { it != selectedButton }
        val measurables = buttons.map {
            it.measure(
                constraints.copy(
                    minWidth = gapSize,
                    maxWidth = gapSize
                )
            )
        }
        // Measured to the same slot width, so it exactly covers whichever fixed button it sits
        // over.
        val selectedMeasurable = selectedButton.measure(
            constraints.copy(
                minWidth = gapSize,
                maxWidth = gapSize
            )
        )
        // The row height comes from the fixed buttons only; the selected button is not counted,
        // and an empty list would give 0.
        val height = measurables.maxOfOrNull { it.height } ?: 0

        // Placement reads the animated value, so each frame moves the overlay. With the numbers
        // above, an index of 1.5 puts it at 90 + 450 = 540.
        layout(width, height) {
            measurables.forEachIndexed { index, measurable ->
                measurable.placeRelative(offset + (index * gapSize), 0)
            }
            // The selected button slides over the other buttons following the animated index.
            selectedMeasurable.placeRelative((offset + (animatableRow.value * gapSize)).toInt(), 0)
        }
    }
}
