/*
 * Holds one toast's fields from the service; @Keep stops code shrinking from renaming or removing
 * them.
 */
package dk.lorbelio.p2p.feature.actionabletoast.service.model

import androidx.annotation.Keep

@Keep
data class ToastDataResponse(
    val toastId: String,
    val title: String?,
    val body: String,
    val buttonText: String?,
    val buttonUrl: String?,
    val assetType: AssetType?,
    val asset: String
)
