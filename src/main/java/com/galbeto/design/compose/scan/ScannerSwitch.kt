/*
 * Draws a two-option switch on a rounded surface. A row of two disabled items shows both options.
 * A third item, showing the text and image of the current selection, sits over half the width and
 * slides between the halves. The selection is read from the given StateFlow and turned into an
 * index of 0 or 1, and that index drives an Animatable whose value sets the sliding item's
 * position. Clicks reach the configuration's handlers through the row items, while the sliding
 * item is given an empty handler.
 */
package com.galbeto.design.compose.scan

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.theme.AppTheme
import kotlinx.coroutines.flow.StateFlow

@Composable
public fun ScannerSwitch(
    scannerSwitchDataFlow: StateFlow<ScannerSwitchData>,
    modifier: Modifier = Modifier,
    switchConfiguration: ScannerSwitchConfiguration,
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.round,
        color = AppTheme.colors.switchBackground,
    ) {
        // Recomposes whenever the flow emits, so the index, text and image below always follow the
        // latest selection.
        val scannerSwitchData by scannerSwitchDataFlow.collectAsState()

        // Index of the selected half: 0 puts the sliding item on the left and 1 on the right,
        // matching the order of the row items below.
        val selected =
            when (scannerSwitchData.selection) {
                ScannerSwitchData.Selection2.Enabled -> 0
                ScannerSwitchData.Selection2.Disabled -> 1
            }

        val text =
            when (scannerSwitchData.selection) {
                ScannerSwitchData.Selection2.Enabled -> switchConfiguration.qrReaderText
                ScannerSwitchData.Selection2.Disabled -> switchConfiguration.bluetoothText
            }

        val image =
            when (scannerSwitchData.selection) {
                ScannerSwitchData.Selection2.Enabled -> switchConfiguration.qrReaderImageResId
                ScannerSwitchData.Selection2.Disabled -> switchConfiguration.bluetoothImageResId
            }

        // Remembered so the start value is taken only on first composition; later selection
        // changes move it through the effect below instead of jumping.
        val offset =
            remember {
                Animatable(selected.toFloat())
            }
        val spec =
            remember {
                tween<Float>(durationMillis = 400)
            }
        // Restarts whenever the index changes, cancelling any running animation and moving offset
        // toward the new index over 400 ms.
        LaunchedEffect(selected.toFloat()) {
            offset.animateTo(selected.toFloat(), spec)
        }

        // Base layer with both options at equal weight, each taking half the width; these items
        // carry the click handlers.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier,
        ) {
            ScannerSwitchItem(
                modifier = Modifier.weight(1f),
                enabled = false,
                itemText = switchConfiguration.qrReaderText,
                itemImageResId = switchConfiguration.qrReaderImageResId,
                onItemClicked = switchConfiguration.onQrReaderClicked,
            )

            ScannerSwitchItem(
                modifier = Modifier.weight(1f),
                enabled = false,
                itemText = switchConfiguration.bluetoothText,
                itemImageResId = switchConfiguration.bluetoothImageResId,
                onItemClicked = switchConfiguration.onBluetoothClicked,
            )
        }

        // The selected item is half as wide as the switch and slides over the matching half.
        Layout(
            content = {
                ScannerSwitchItem(
                    itemText = text,
                    itemImageResId = image,
                    enabled = true,
                    onItemClicked = {},
                )
            },
        ) { measurables, constraints ->
            val width = constraints.maxWidth / 2
            // Width is forced to exactly half the switch so the item covers one row item.
            val itemPlaceable =
                measurables
                    .first()
                    .measure(constraints.copy(minWidth = width, maxWidth = width))
            layout(constraints.maxWidth, itemPlaceable.height) {
                // x is offset times half the width: with maxWidth 300, offset 0 gives x 0, offset
                // 1 gives x 150, and 0.5 mid-animation gives x 75. Reading offset.value inside the
                // placement block lets each animation frame re-place the item.
                itemPlaceable.place((offset.value * width).toInt(), 0)
            }
        }
    }
}
