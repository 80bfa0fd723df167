/*
 * Draws one rounded option of a scanner switch as a clickable, circle-clipped box that is filled
 * with the theme primary color when enabled and transparent otherwise. Changes to the label or
 * icon crossfade. The enabled flag decides whether the item shows a tinted icon with bold text or
 * dimmed text alone.
 */
package com.galbeto.design.compose.scan

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme

@Composable
fun ScannerSwitchItem(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    itemText: String,
    @DrawableRes itemImageResId: Int,
    onItemClicked: () -> Unit
) {
    // Only the enabled item gets a fill, so a disabled item shows whatever is behind it.
    val backgroundColor = if (enabled) AppTheme.colors.primary else Color.Transparent

    // Padding comes before clip, so the 4dp margin stays outside the clipped area. The background
    // and the click target both sit inside the circle shape.
    Box(
        modifier = modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(color = backgroundColor)
            .clickable(onClick = remember(onItemClicked) { { onItemClicked() } }),
        contentAlignment = Alignment.Center
    ) {
        // The target state holds only the text and the image id, so a new label or icon fades in.
        // A change to enabled alone is read directly in the content and switches without a fade.
        Crossfade(
            targetState = CrossfadeData(itemText, itemImageResId)
        ) { data ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (enabled) {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = data.itemImageResId),
                        colorFilter = ColorFilter.tint(AppTheme.colors.text),
                        contentDescription = null
                    )

                    Text(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        text = data.itemText,
                        color = AppTheme.colors.text,
                        fontWeight = FontWeight.Bold,
                        style = AppTheme.typography.body,
                        maxLines = 1
                    )
                } else {
                    // A disabled item drops the icon and uses the disabled text color at normal
                    // weight.
                    Text(
                        text = data.itemText,
                        color = AppTheme.colors.textDisabled,
                        style = AppTheme.typography.body,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * As a data class it compares both fields, so Crossfade starts a transition only when the text or
 * the resource id changes.
 */
private data class CrossfadeData(val itemText: String, @DrawableRes val itemImageResId: Int)
