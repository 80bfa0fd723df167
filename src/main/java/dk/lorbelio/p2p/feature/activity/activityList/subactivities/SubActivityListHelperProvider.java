/*
 * Supplies the AvatarLoader for the sub-activity list by forwarding seven dependencies to
 * SubActivityListDependencies.createAvatarHelper and unwrapping the result. It mirrors the search
 * screen's helper provider but goes through a different factory.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import android.content.Context;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator;

import checks.ResultUnwrapper;

public final class SubActivityListHelperProvider {
    /**
     * The MerchantLogoLoader arrives as imageLoadingService and the ImageLoader as imageLoader,
     * and both are forwarded in these same positions.
     */
    public static AvatarLoader provideAvatarHelper(Context context, FeatureFlags featureFlags, MerchantLogoLoader imageLoadingService, GroupAvatarGenerator groupAvatarGenerator, TransactionRules transactionRules, ImageLoader imageLoader, ContactsLoader contactsLoader) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.createAvatarHelper(context, featureFlags, imageLoadingService, groupAvatarGenerator, transactionRules, imageLoader, contactsLoader));
    }
}
