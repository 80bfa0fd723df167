/*
 * Holds static provider functions that build the dependencies of the subscriptions feature. Some
 * return objects that already exist, such as the shared image loader, the TransactionRules
 * instance and the backend environment. Others build new objects on each call, such as the avatar
 * loader and the subscriptions use case. The JvmStatic functions on the companion can be called
 * from Java as plain static methods on SubscriptionsModule.
 */
package dk.lorbelio.p2p.feature.subscriptions

import android.content.Context
import app.features.FeatureFlags
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarImageLoader
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.backend.ServerType
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator

class SubscriptionsModule {

    companion object {

        @JvmStatic
        fun provideImageLoader(): ImageLoader {
            // Returns the instance from getSharedInstance instead of building a new loader.
            return ImageLoader.getSharedInstance()
        }

        @JvmStatic
        fun provideActivityListHelper(
            context: Context,
            serverType: ServerType,
            features: FeatureFlags,
            merchantLogos: UrlImageLoader,
            groupAvatar: GroupAvatarGenerator,
            paymentHelper: TransactionRules,
            aliasImageLoader: ImageLoader,
            contactHelper: ContactsLoader
        ): AvatarLoader {
            // Arguments are forwarded in the order the AvatarImageLoader constructor takes them.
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
        fun providePaymentHelper(): TransactionRules {
            return TransactionRules.getInstance()
        }

        /**
         * Each call builds a new use case. SubscriptionsPaymentsTabViewModel takes this type as
         * its rejectSubscriptionPaymentUseCase.
         */
        @JvmStatic
        fun provideRejectSubscriptionUseCase(repository: SubscriptionsRepository): GetSubscriptionsUseCase {
            return GetSubscriptionsUseCase(repository)
        }

        @JvmStatic
        fun provideServerType(baseApplication: BaseApplication): ServerType {
            // Read from the application's backend at the moment of the call.
            return baseApplication.backend.environment
        }
    }
}
