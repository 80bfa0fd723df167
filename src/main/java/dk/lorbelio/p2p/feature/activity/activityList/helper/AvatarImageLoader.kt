/*
 * Puts avatar images into ImageViews for the activity list by queuing Coil requests or by handing
 * work to the injected loaders. loadAvatar branches on the profile type: business profiles get a
 * rounded-corner logo, and other profiles get a circle-cropped photo placed over a generated
 * initials drawable. loadPaymentAvatar picks one route in priority order: a group icon, then the
 * Weshare logo, then a merchant logo, and otherwise a contact photo. The route helpers are public,
 * so callers can also invoke them directly.
 */
package dk.lorbelio.p2p.feature.activity.activityList.helper

import android.content.Context
import android.widget.ImageView
import app.features.FeatureFlags
import app.image.transform.CircleCropTransformation
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.activity.activityList.model.ProductType
import dk.lorbelio.p2p.feature.activity.activityList.model.ProfileResponseType
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.helper.imageloader.RoundedCornersTransformation
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator

class AvatarImageLoader(
    private val context: Context,
    private val features: FeatureFlags,
    private val merchantLogos: UrlImageLoader,
    private val groupAvatar: GroupAvatarGenerator,
    private val paymentHelper: TransactionRules,
    private val aliasImageLoader: ImageLoader,
    private val contactHelper: ContactsLoader
) : AvatarLoader {

    /**
     * Read once at construction as a pixel value, so every business logo uses the same radius.
     */
    private val cornerRadius = context.resources.getDimension(R.dimen.rounded_merchant_logo_corner_radius)

    override fun loadAvatar(target: ImageView, url: String, type: ProfileResponseType, productType: ProductType?, initials: String?, name: String?) {
        if (type == ProfileResponseType.Business) {
            // A null productType falls through to the generic merchant placeholder.
            val placeholderResId = when (productType) {
                ProductType.Occasions -> R.drawable.ic_box_logo_placeholder
                ProductType.Gifts -> R.drawable.ic_gift_logo_placeholder
                else -> R.drawable.ic_merchant_logo_placeholder
            }

            // The same drawable serves as placeholder and error image, so a failed download leaves
            // the placeholder showing.
            Coil.imageLoader(target.context).enqueue(
                ImageRequest.Builder(target.context)
                    .data(url)
                    .target(target)
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .transformations(RoundedCornersTransformation(cornerRadius))
                    .build()
            )
        } else {
            // Null name or initials are passed as empty strings; the returned drawable may be
            // null.
            val imageLoader = aliasImageLoader.createAvatarDrawable(this.context, name ?: "", initials ?: "")
            // ic_no_avatar is set first and is replaced only when an initials drawable was
            // created; this branch sets no error drawable.
            Coil.imageLoader(target.context).enqueue(
                ImageRequest.Builder(target.context)
                    .data(url)
                    .target(target)
                    .placeholder(R.drawable.ic_no_avatar)
                    .apply { if (imageLoader != null) placeholder(imageLoader) }
                    .transformations(CircleCropTransformation())
                    .build()
            )
        }
    }

    override fun loadPaymentAvatar(
        target: ImageView,
        payType: String,
        payAliasType: String,
        payUserType: String,
        profileId: String,
        displayName: String,
        aliasList: List<String>,
        isGroup: Boolean,
    ) {
        // Branches are tested top to bottom and the first true one wins, so isGroup = true shows
        // the group icon even for a Weshare payType.
        when {
            paymentHelper.isGr(payType) || isGroup -> {
                Coil.imageLoader(target.context).enqueue(
                    ImageRequest.Builder(target.context)
                        .data(R.drawable.ic_group)
                        .target(target)
                        .build()
                )
            }

            paymentHelper.isWeshareType(payType) || paymentHelper.isWs((payType)) -> {
                loadWeshareLogo(target)

            }

            // Business users get a merchant logo only while isNativeFlag is on; otherwise they
            // fall through to the contact avatar.
            paymentHelper.isBusinessUser(payUserType) && features.isNativeFlag -> {
                loadGroupAvatar(target, payAliasType, aliasList)
            }

            else -> {
                loadContactAvatar(target, profileId, aliasList, displayName)
            }
        }
    }

    fun loadGroupAvatar(target: ImageView, payAliasType: String, aliasList: List<String>) {
        // Uses the first alias as the logo key; an empty aliasList throws NoSuchElementException.
        merchantLogos.loadImageWithPlaceholder(target,aliasList.first(), payAliasType)
    }

    fun loadContactAvatar(target: ImageView, profileId: String, aliasList: List<String>, displayName: String) {
        // Looks up the last alias, so aliasList must not be empty; when no contact is found, a
        // null photoUri is passed on with profileId and displayName.
        val contact: Contact.GenericContact? = contactHelper.findContactByCleaned(aliasList.last())
        aliasImageLoader.displayImageWithFallback(
            context,
            contact?.photoUri,
            profileId,
            target,
            aliasList.last(),
            displayName
        )
    }

    /**
     * Loads a bundled drawable resource, so no network request is made.
     */
    fun loadWeshareLogo(target: ImageView) {
        Coil.imageLoader(target.context).enqueue(
            ImageRequest.Builder(target.context)
                .data(R.drawable.ic_weshare_logo)
                .target(target)
                .build()
        )
    }
}
