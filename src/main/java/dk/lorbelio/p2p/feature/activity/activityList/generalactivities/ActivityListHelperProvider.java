package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import android.content.Context;

import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGenerator;
import app.features.FeatureFlags;

public final class ActivityListHelperProvider {
    /**
     * Two image loaders come in, imageLoader as UrlImageLoader and imageloader as ImageLoader, and
     * their names differ only by case. Keep the argument order exactly as createActivityListHelper
     * expects.
     */
    public static AvatarLoader provideActivityListHelper(
        Context context,
        FeatureFlags features,
        UrlImageLoader imageLoader,
        GroupAvatarGenerator groupAvatarGenerator,
        TransactionRules paymentHelper,
        ImageLoader imageloader,
        ContactsLoader contactLoader) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createActivityListHelper(context, features, imageLoader, groupAvatarGenerator, paymentHelper, imageloader, contactLoader));
    }
}
