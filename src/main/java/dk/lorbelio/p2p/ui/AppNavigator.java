/*
 * Navigation contract for the app's screens: callers move back, to fixed destinations, or to
 * destinations described by a Bundle, and can also open agreement tabs, external links, messages
 * and a loading state.
 */
package dk.lorbelio.p2p.ui;

import android.os.Bundle;

import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppNavigator {

    void navigateBack();

    void navigateToPayment();

    void navigateToRequest();

    void navigateToSettings();

    void navigateToGift(@NotNull Bundle giftBundle);

    void navigateToHome();

    void navigateToActivityList();

    /**
     * The bundle may be null, unlike the gift and argument bundles, which are marked not null.
     */
    void navigateToDetails(@Nullable Bundle bundle);

    void navigateToSupport();

    void navigateWithArguments(@NotNull Bundle bundle);

    void openAgreementTab(@NotNull String agreementSeller, @NotNull SubscriptionsAgreementTab subscriptionsAgreementTab);

    /**
     * Despite its name, this returns a NavDestination, and it may be null.
     */
    @Nullable
    androidx.navigation.NavDestination getNavController();

    void showMessage(@Nullable String uniqueId);

    void openExternalLink(@NotNull String url, @NotNull String specificApp, @NotNull String channel, @NotNull String deepLink);

    void setLoading(boolean b);
}
