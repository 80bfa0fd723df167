/*
 * Supplies the AvatarLoader for the activity search screen by forwarding seven dependencies to
 * ActivityHelperFactory.createAvatarHelper and passing the result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search;

import android.content.Context;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator;

import checks.ResultUnwrapper;

public final class ActivityListSearchHelperProvider {
    /**
     * The MerchantLogoLoader arrives as imageLoadingService and the ImageLoader as imageLoader,
     * and both reach the factory in these positions. Nothing is cached here, so each call goes
     * back to the factory.
     */
    public static AvatarLoader provideAvatarHelper(Context context, FeatureFlags featureFlags, MerchantLogoLoader imageLoadingService, GroupAvatarGenerator groupAvatarGenerator, TransactionRules transactionRules, ImageLoader imageLoader, ContactsLoader contactsLoader) {
        return ResultUnwrapper.unwrap(ActivityHelperFactory.createAvatarHelper(context, featureFlags, imageLoadingService, groupAvatarGenerator, transactionRules, imageLoader, contactsLoader));
    }
}
