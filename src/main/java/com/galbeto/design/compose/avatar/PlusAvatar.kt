/*
 * Draws a square avatar that shows "+count" in bold on a surface-colored circle, ringed by a
 * dashed outline. An outer square Box stacks two full-size children: an inset circle holding the
 * text, and a Canvas drawn on top of it that strokes the dashed ring.
 */
package com.galbeto.design.compose.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.ThemeDefaults

/**
 * Plus avatar view
 */
@Composable
fun PlusAvatar(
    count: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
    ) {
        // The 0.5dp inset makes the filled circle end at the middle of the 1dp outline stroke, so
        // no fill shows outside the ring.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.5.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.surface),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "+${count}",
                color = ThemeDefaults.hoverColor,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.small
            )
        }

        // Draw a dashed circle using Canvas.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val outlineColor: Color = ThemeDefaults.disabledColor
            val outlineWidth = 1.dp.toPx()

            // Subtracting the stroke width keeps the whole stroke inside the canvas: at 40dp wide
            // the radius is 19.5dp, so the stroke spans 19dp to 20dp from the center. Width alone
            // is enough because the outer Box is square.
            val radius = (size.width - outlineWidth) / 2

            // Dashes are 7dp with 4dp gaps, and the round caps lengthen each dash by half the
            // stroke width at each end.
            drawCircle(
                color = outlineColor,
                radius = radius,
                center = Offset(x = size.width / 2, y = size.height / 2),
                style = Stroke(
                    width = outlineWidth,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(7.dp.toPx(), 4.dp.toPx())
                    )
                )
            )
        }
    }
}
