/*
 * Sets EditPaymentCardFragment dependencies by direct field assignment, including the card being
 * edited. Field names do not always match their types: RegionConfig goes to formatHelper and
 * FeatureFlags to resourceProvider.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class EditPaymentCardFragmentInjector {
    public static void injectHelper(EditPaymentCardFragment instance, RegionConfig regionConfig) {
        instance.formatHelper = regionConfig;
    }

    public static void injectTracker(EditPaymentCardFragment instance, TrackingManager trackingManager) {
        instance.tracker = trackingManager;
    }

    public static void injectNotifier(EditPaymentCardFragment instance, NotifyFactory notifyFactory) {
        instance.userNotifier = notifyFactory;
    }

    public static void injectToastManager(EditPaymentCardFragment instance, ActionableToastManager actionableToastManager) {
        instance.actionableToastManager = actionableToastManager;
    }

    public static void injectFeatureFlags(EditPaymentCardFragment instance, FeatureFlags featureFlags) {
        // The FeatureFlags instance is stored in the field named resourceProvider.
        instance.resourceProvider = featureFlags;
    }

    public static void injectCard(EditPaymentCardFragment instance, PaymentSource.Card card) {
        // The card being edited is injected here like any other dependency.
        instance.paymentCard = card;
    }
}
