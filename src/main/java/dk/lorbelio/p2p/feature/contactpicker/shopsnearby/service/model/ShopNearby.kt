/*
 * One nearby-shops response entry; @Keep preserves its field names for parsing.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model

import androidx.annotation.Keep

@Keep
data class ShopNearby(
    val alias: String,
    val distance: Int,
    val imageUrl: String,
    val name: String
)
