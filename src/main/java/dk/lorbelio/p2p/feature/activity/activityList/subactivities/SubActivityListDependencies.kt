/*
 * Static helpers that hand SubActivityListFragment and its parts out as other types, and build the
 * collaborators the sub-activity list needs. The fragment helpers return the same host under a new
 * type, or read its activity or navigation arguments. The factory helpers build an AvatarLoader, a
 * RaiseLimitPresenter and a GroupActivitiesService from the values they are given. Each argument
 * getter parses the whole bundle through SubActivityListFragmentArgs.fromBundle, so it throws if
 * any of the three keys is missing, not just the one asked for.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarImageLoader
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator
import app.features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher

class SubActivityListDependencies {

    companion object Providers {
        /**
         * Returns the same host typed as Fragment; asLifecycleOwner exposes it as LifecycleOwner.
         */
        @JvmStatic
        fun asFragment(host: SubActivityListFragment): Fragment = host

        @JvmStatic
        fun asLifecycleOwner(host: SubActivityListFragment): LifecycleOwner = host

        @JvmStatic
        fun requireHostActivity(fragment: SubActivityListFragment): FragmentActivity {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // call this only while it is.
            return fragment.requireActivity()
        }

        @JvmStatic
        fun getPayKey(fragment: SubActivityListFragment): String? {
            // requireArguments throws IllegalStateException when the fragment has no arguments.
            // The value may still be null if the key was stored with a null string.
            return SubActivityListFragmentArgs.fromBundle(fragment.requireArguments()).payKey
        }

        @JvmStatic
        fun getPayType(fragment: SubActivityListFragment): String? {
            return SubActivityListFragmentArgs.fromBundle(fragment.requireArguments()).payType
        }

        @JvmStatic
        fun getActivityId(fragment: SubActivityListFragment): String? {
            return SubActivityListFragmentArgs.fromBundle(fragment.requireArguments()).activityId
        }

        @JvmStatic
        fun getDefaultImageLoader(): ImageLoader {
            return ImageLoader.getSharedInstance()
        }

        @JvmStatic
        fun createAvatarHelper(
            context: Context,
            features: FeatureFlags,
            merchantLogos: MerchantLogoLoader,
            groupAvatar: GroupAvatarGenerator,
            paymentHelper: TransactionRules,
            aliasImageLoader: ImageLoader,
            contactHelper: ContactsLoader,
        ): AvatarLoader {
            // Passes all seven collaborators to AvatarImageLoader in the order they are received.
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
            return TransactionRules.getInstance()
        }

        @JvmStatic
        fun createViewModel(fragment: SubActivityListFragment, feature: FeatureFlags): RaiseLimitPresenter {
            // Handed the fragment itself together with the feature flags.
            return RaiseLimitPresenter(fragment, feature)
        }

        @JvmStatic
        fun createIoRepository(ioDispatcher: CoroutineDispatcher): GroupActivitiesService {
            // The returned service is given the dispatcher it should use for its work.
            return SubActivityServiceImpl(ioDispatcher)
        }
    }
}
