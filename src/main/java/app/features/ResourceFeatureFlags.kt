/*
 * Reads six boolean feature flags from app resources once, at construction. Each value is then
 * fixed for the object's lifetime and depends only on the resource configuration in effect at that
 * time.
 */
package app.features

import android.content.res.Resources
import dk.lorbelio.mobilepay.R

open class ResourceFeatureFlags(resources: Resources) {

    val isNearbyEnabled: Boolean = resources.getBoolean(R.bool.feature_nearby)
    val isStoreReceiptEnabled: Boolean = resources.getBoolean(R.bool.feature_store_receipt)
    val isOnlineEnabled: Boolean = resources.getBoolean(R.bool.feature_online)
    val isAddContactEnabled: Boolean = resources.getBoolean(R.bool.feature_add_contact)
    val isCprUpgradeEnabled: Boolean = resources.getBoolean(R.bool.feature_cpr_upgrade)
    val isReceiptDetailsEnabled: Boolean = resources.getBoolean(R.bool.feature_receipt_details)
}
