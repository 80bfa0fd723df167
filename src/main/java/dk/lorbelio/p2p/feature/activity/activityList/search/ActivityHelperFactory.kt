/*
 * Builds the avatar loader for activity search by passing every dependency, in the same order, to
 * AvatarImageLoader, and hands out the shared TransactionRules instance. Both functions are
 * JvmStatic companion members, so Java callers can use them without an instance, and the abstract
 * class itself keeps no state.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search

import android.content.Context
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarImageLoader
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator

abstract class ActivityHelperFactory {

    companion object {

        /**
         * The result is typed as the AvatarLoader interface, so callers depend only on that
         * interface, and no argument is checked or wrapped on the way.
         */
        @JvmStatic
        fun createAvatarHelper(
            context: Context,
            features: FeatureFlags,
            merchantLogos: MerchantLogoLoader,
            groupAvatar: GroupAvatarGenerator,
            paymentHelper: TransactionRules,
            aliasImageLoader: ImageLoader,
            contactHelper: ContactsLoader
        ): AvatarLoader {
            return AvatarImageLoader(
                context,
                features,
                merchantLogos,
                groupAvatar,
                paymentHelper,
                aliasImageLoader,
                contactHelper
            )
        }

        @JvmStatic
        fun getPaymentHelper(): TransactionRules {
            // Callers get whatever TransactionRules.getInstance() returns, and this factory keeps
            // no reference of its own.
            return TransactionRules.getInstance()
        }
    }
}
