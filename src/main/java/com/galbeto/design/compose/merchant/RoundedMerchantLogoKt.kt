package com.galbeto.design.compose.merchant

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.surface.Surface
import com.galbeto.design.compose.theme.AppTheme
import com.galbeto.design.compose.theme.ThemeDefaults
import kotlinx.coroutines.flow.Flow

/**
 * Render a configurable logo surrounded by a circle rounded border.
 *
 * @param modifier the modifier to apply to this layout.
 * @param logoFlow the flow containing a [ImageBitmap] to be displayed
 * @param contentDescription the content description to be read if accessibility features are
 * enabled for this element, that is if the TalkBack utility is enabled.
 */
@Composable
fun RoundedMerchantLogo(
    modifier: Modifier = Modifier,
    logoFlow: Flow<ImageBitmap?>,
    contentDescription: String?
) {
    val initialValue: ImageBitmap? = null
    // The state starts as null, so until the flow emits, only the bordered surface is drawn; a
    // later null emission removes the logo again.
    val logo: ImageBitmap? = logoFlow.collectAsState(initial = initialValue).value
    RoundedLogoSurface(
        modifier,
        logo,
        contentDescription
    )
}

@Composable
private fun RoundedLogoSurface(
    modifier: Modifier,
    logo: ImageBitmap?,
    contentDescription: String?
) {
    Surface(
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        color = ThemeDefaults.shadowColor,
        border = BorderStroke(
            width = 0.5.dp,
            color = ThemeDefaults.borderColor,
        ),
    ) {
        // With a null logo the surface has no child, so its size comes only from modifier.
        logo?.let {
            Image(
                bitmap = logo,
                contentDescription = contentDescription,
            )
        }
    }
}
