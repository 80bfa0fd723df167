/*
 * Draws a square, circle-clipped avatar that shows the given initials in bold white over a
 * background color taken from the name. The color comes from avatarColorFor, so the same name
 * always picks the same palette entry.
 */
package com.galbeto.design.compose.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.ThemeDefaults

/**
 * Initials based avatar view
 */
@Composable
fun InitialsAvatar(
    initials: String,
    name: String,
    modifier: Modifier = Modifier
) {

    // aspectRatio after fillMaxSize keeps the box square, so the circle clip gives a circle rather
    // than an ellipse.
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(avatarColorFor(name)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initials,
            color = ThemeDefaults.whiteColor,
            modifier = Modifier.semantics {
                contentDescription = ""
            },
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.caption
        )
    }
}

// Picks a background color from the gradient palette based on the sum of the name's character codes.
private fun avatarColorFor(name: String): Color {
    // Spaces are dropped before summing, so "A l" and "Al" get the same color; "Al" sums to 65 +
    // 108 = 173, and an empty name sums to 0.
    val sum = name.replace(" ", "").map { it.code }.sum()
    // The remainder keeps the index within the palette; with five colors, 173 % 5 = 3.
    val index = sum % ThemeDefaults.gradientColors.size
    return ThemeDefaults.gradientColors[index]
}
