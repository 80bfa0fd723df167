/*
 * Field-injection helpers for the account-details fragment. Each writes one supplied dependency
 * straight into the fragment: the country into country, the tracking manager into tracker, and the
 * notify factory into userNotifier. They share no state and can run in any order.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails;

import dk.lorbelio.p2p.Country;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AccountDetailsFragmentInjector {

    public static void injectCountry(
            AccountDetailsFragment target,
            Country country) {
        target.country = country;
    }

    public static void injectTracker(
            AccountDetailsFragment target,
            TrackingManager navigationManager) {
        // Assigns the tracker field.
        target.tracker = navigationManager;
    }

    public static void injectNotifier(
            AccountDetailsFragment target,
            NotifyFactory notifyFactory) {
        target.userNotifier = notifyFactory;
    }
}
