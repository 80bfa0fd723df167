/*
 * Supplies the objects that the activity list fragment depends on, each through a static factory
 * on the companion object. Several factories read the fragment's navigation arguments by
 * rebuilding ActivityListFragmentArgs from its bundle on every call. Other factories return the
 * fragment itself under a narrower type, or objects taken from its host activity, so the fragment
 * must be attached when they run. createActivityListPresenter joins the navigator, the two action
 * handlers, the nav controller and the tracker into one ActionNavigator.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListNavigator
import dk.lorbelio.p2p.feature.activity.activityList.ActionNavigator
import dk.lorbelio.p2p.feature.activity.activityList.IntrepidProductActionHandler
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarImageLoader
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService
import dk.lorbelio.p2p.feature.util.extensions.getArgumentsOrEmpty
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator

/** Supplies the dependencies of [ActivityListFragment]. */
abstract class ActivityListFragmentModule {

    companion object {

        /**
         * requireActivity throws IllegalStateException if the fragment is not attached to an
         * activity when this is called.
         */
        @JvmStatic
        fun requireActivity(fragment: ActivityListFragment): FragmentActivity = fragment.requireActivity()

        /**
         * Builds the AvatarLoader as an AvatarImageLoader and passes every dependency through in
         * the order its constructor takes them.
         */
        @JvmStatic
        fun createActivityListHelper(
            context: Context,
            features: FeatureFlags,
            merchantLogos: UrlImageLoader,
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

        /**
         * A deepLink that is absent or null becomes "", so callers always get a non-null String.
         * For example, a bundle with no "deepLink" key gives null from fromBundle, and this
         * returns "".
         */
        @JvmStatic
        fun getDeepLink(fragment: ActivityListFragment): String =
            ActivityListFragmentArgs.fromBundle(fragment.getArgumentsOrEmpty()).deepLink ?: ""

        /**
         * Passes fragment.activity, which is nullable, unlike the other factories here that use
         * requireActivity. The seventh argument is always an empty list. The sending-accounts flag
         * is read once, when this object is created.
         */
        @JvmStatic
        fun createActivityListPresenter(
            fragment: ActivityListFragment,
            fragmentManager: FragmentManager,
            intrepidProductActionHandler: IntrepidProductActionHandler,
            mainframeProductActionHandler: ActivityListNavigator,
            navController: NavController,
            tracker: TrackingManager,
            features: FeatureFlags

        ): ActionNavigator {
            return ActionNavigator(
                fragment.activity,
                fragmentManager,
                intrepidProductActionHandler,
                mainframeProductActionHandler,
                navController,
                tracker,
                emptyList(),
                features.isSendingAccountsEnabled)
        }

        @JvmStatic
        fun asFragment(fragment: ActivityListFragment): Fragment = fragment

        /**
         * Returns the host activity's support fragment manager, not the fragment's own child
         * manager.
         */
        @JvmStatic
        fun requireSupportFragmentManager(fragment: ActivityListFragment): FragmentManager =
            fragment.requireActivity().supportFragmentManager

        @JvmStatic
        fun createIntrepidProductActionHandler(posReceiptService: PosReceiptService): IntrepidProductActionHandler =
            IntrepidProductActionHandler(posService = posReceiptService)

        /**
         * Gives false when the argument is absent.
         */
        @JvmStatic
        fun isSelectedNotification(fragment: ActivityListFragment): Boolean =
            ActivityListFragmentArgs.fromBundle(fragment.getArgumentsOrEmpty()).isSelectedNotification

        @JvmStatic
        fun asLifecycleOwner(fragment: ActivityListFragment): LifecycleOwner = fragment

        /**
         * Creates a new ActivityListNavigator on each call.
         */
        @JvmStatic
        fun createMainframeProductActionHandler(): ActivityListNavigator = ActivityListNavigator()

        /**
         * findNavController throws if the fragment is not hosted in a navigation host.
         */
        @JvmStatic
        fun getNavController(fragment: ActivityListFragment): NavController = fragment.findNavController()

        /**
         * A missing or null payKey gives "".
         */
        @JvmStatic
        fun getPayKey(fragment: ActivityListFragment): String =
            ActivityListFragmentArgs.fromBundle(fragment.getArgumentsOrEmpty()).payKey ?: ""

        /**
         * A missing or null payType gives "".
         */
        @JvmStatic
        fun getPayType(fragment: ActivityListFragment): String =
            ActivityListFragmentArgs.fromBundle(fragment.getArgumentsOrEmpty()).payType ?: ""

        /**
         * Delegates to TransactionRules.getInstance and does not construct a new object.
         */
        @JvmStatic
        fun getPaymentHelper(): TransactionRules = TransactionRules.getInstance()

        /**
         * Passes the fragment and the feature flags to the RaiseLimitPresenter constructor.
         */
        @JvmStatic
        fun createFeatureViewModel(fragment: ActivityListFragment, feature: FeatureFlags): RaiseLimitPresenter =
            RaiseLimitPresenter(fragment, feature)
    }
}
