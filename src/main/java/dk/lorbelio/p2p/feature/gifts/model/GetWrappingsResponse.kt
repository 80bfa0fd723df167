package dk.lorbelio.p2p.feature.gifts.model

import androidx.annotation.Keep

/**
 * The wrappings for a gift type (gifts-restapi v2 wrappings), grouped into titled categories.
 */
@Keep
data class GetWrappingsResponse(
    val categories: List<Category>
)
