/*
 * Renders a centered payment summary as a `LazyColumn` inside `PaymentDetailsSurface`, with items
 * in a fixed order: top spacer, heading or filler spacer, logo, merchant name, optional subtitle
 * and bottom spacer. Only the logo arrives as a `Flow`, which is handed to `RoundedMerchantLogo`;
 * all other inputs are plain strings read during composition. The spacer items come from
 * `MerchantPaymentComposables`, so a change to their heights affects every screen that uses them.
 */
package com.galbeto.design.compose.merchant

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galbeto.design.compose.merchant.MerchantPaymentComposables.spacer24Item
import com.galbeto.design.compose.merchant.MerchantPaymentComposables.spacer32Item
import com.galbeto.design.compose.merchant.MerchantPaymentComposables.spacer42Item
import com.galbeto.design.compose.text.Text
import com.galbeto.design.compose.theme.AppTheme
import kotlinx.coroutines.flow.Flow

@Composable
public fun MerchantPaymentDetails(
    modifier: Modifier = Modifier,
    title: String?,
    description: String?,
    logoFlow: Flow<ImageBitmap?>,
    merchantName: String?,
    subtitle: String?,
) {
    // The caller's modifier sizes only the surface; the inner list always fills the width and adds
    // 8 dp padding on each side.
    PaymentDetailsSurface(modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item(content = spacer24Item)

            // The title wins over the description; with neither, a taller spacer takes their place.
            when {
                // `isNullOrBlank` smart-casts title to `String` for `Text`. A blank title such as
                // "  " counts as absent, so the description gets its turn.
                !title.isNullOrBlank() -> item {
                    Text(
                        text = title,
                        style = AppTheme.typography.body,
                    )
                }
                !description.isNullOrBlank() -> item {
                    Text(
                        text = description,
                        fontWeight = FontWeight.Bold,
                        style = AppTheme.typography.caption,
                    )
                }
                else -> item(content = spacer42Item)
            }

            // The logo has a fixed 60 by 60 dp size with a 24 dp gap above it.
            item {
                RoundedMerchantLogo(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .size(60.dp, 60.dp),
                    logoFlow = logoFlow,
                    contentDescription = null,
                )
            }

            // A null merchant name still adds this item, showing an empty string with its 12 dp
            // top padding.
            item {
                Text(
                    text = merchantName ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline,
                )
            }

            // Unlike title and description, only null is checked here, so an empty or blank
            // subtitle still adds an item with 4 dp top padding.
            if (subtitle != null) {
                item {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                }
            }

            // The 32 dp spacer is always the last item, so the list never ends directly on text.
            item(content = spacer32Item)
        }
    }
}
