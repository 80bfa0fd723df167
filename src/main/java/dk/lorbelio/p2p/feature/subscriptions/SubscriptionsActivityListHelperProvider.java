/*
 * Builds an AvatarLoader by forwarding eight dependencies, unchanged and in the same order, to
 * SubscriptionsModule.provideActivityListHelper, then unwrapping the result. The ServerType,
 * TransactionRules and ImageLoader parameters are the types that BackendServiceProvider,
 * SubscriptionsHelperProvider and SubscriptionsImageLoaderProvider return, so those providers can
 * feed this one. SubscriptionsFragmentInjector then places the loader into
 * SubscriptionsPaymentsFragment.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import android.content.Context;

import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.backend.ServerType;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator;
import checks.ResultUnwrapper;

public final class SubscriptionsActivityListHelperProvider {

    public static AvatarLoader provideAvatarLoader(Context context, ServerType serverType, FeatureFlags featureFlags, UrlImageLoader urlImageLoader, GroupAvatarGenerator groupAvatarGenerator, TransactionRules transactionRules, ImageLoader imageLoader, ContactsLoader contactsLoader) {
        return ResultUnwrapper.unwrap(SubscriptionsModule.provideActivityListHelper(context, serverType, featureFlags, urlImageLoader, groupAvatarGenerator, transactionRules, imageLoader, contactsLoader));
    }
}
