/*
 * Holds a longitude/latitude pair; @Keep protects it from code shrinking.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model

import androidx.annotation.Keep

@Keep
data class LoadShopsNearbyData(
    val longitude: Double,
    val latitude: Double
)
