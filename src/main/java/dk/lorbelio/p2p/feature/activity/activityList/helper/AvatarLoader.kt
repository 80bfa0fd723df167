/*
 * Declares the avatar contract used by the activity list, plus a companion helper that builds a
 * personal-scheme URI string from a profile id.
 */
package dk.lorbelio.p2p.feature.activity.activityList.helper

import android.widget.ImageView
import dk.lorbelio.p2p.feature.activity.activityList.model.ProductType
import dk.lorbelio.p2p.feature.activity.activityList.model.ProfileResponseType

interface AvatarLoader {

    fun loadAvatar(target: ImageView, url: String, type: ProfileResponseType, productType: ProductType?, initials: String?, name: String?)

    fun loadPaymentAvatar(
        target: ImageView,
        payType: String,
        payAliasType: String,
        payUserType: String,
        profileId: String,
        displayName: String,
        aliasList: List<String>,
        isGroup: Boolean,
    )

    companion object PersonalUriBuilder
    {
        fun buildPersonalUri(profileId: String) : String {
            return "personal://?profileid=$profileId"
        }
    }
}
