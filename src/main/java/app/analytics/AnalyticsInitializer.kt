/*
 * Registers the shared analytics listeners on a TrackingManager. The Mixpanel client is first set
 * up for the given country. Then a crash logger, a performance logger and a long list of
 * Mixpanel-backed feature trackers are added in a single addListeners call. Every feature tracker
 * wraps the same MixpanelTracker instance, so they all share its configuration.
 */
package app.analytics

import analytics2.CrashlyticsLogger
import analytics2.PerformanceLogger
import app.analytics2.AccountSecurityTracker
import app.analytics2.ActivityListTracker
import app.analytics2.AppSwitchTracker
import app.analytics2.ChangePhoneNumberTracker
import app.analytics2.CheckoutTracker
import app.analytics2.ContactPickerTracker
import app.analytics2.GiftEventTracker
import app.analytics2.HomeScreenToastTracker
import app.analytics2.IdentityScanTracker
import app.analytics2.InvoiceEventTracker
import app.analytics2.LimitsEventTracker
import app.analytics2.LoginEventTracker
import app.analytics2.MembershipEventTracker
import app.analytics2.MerchantPaymentTracker
import app.analytics2.MissingAddressTracker
import app.analytics2.MixpanelEventTracker
import app.analytics2.MyShopTracker
import app.analytics2.OnboardingTracker
import app.analytics2.PaymentEventTracker
import app.analytics2.PaymentFlowTracker
import app.analytics2.PaymentRequestTracker
import app.analytics2.PaymentSocketTracker
import app.analytics2.PaymentSourceTracker
import app.analytics2.ReactionTracker
import app.analytics2.ReceiptOptionsTracker
import app.analytics2.RequestPaymentTracker
import app.analytics2.SubscriptionEventTracker
import app.analytics2.TransferTracker
import app.core.base.MixpanelTracker
import app.crashlytics.CrashReporter
import app.mvi.TrackingManager
import app.performance.TraceRegistry
import app.setup.initialSetup

/**
 * Holds the part of tracking setup shared by all callers; initialize calls it and then adds more
 * listeners. The crash and performance objects are passed in rather than created here, so the
 * caller chooses the instances.
 */
fun TrackingManager.initializeCommon(
    mixpanel: MixpanelTracker,
    firebaseCrashlytics: CrashReporter,
    firebasePerformance: TraceRegistry,
    countryCode: String
) {
    // Configures the Mixpanel client with the country code before any tracker that wraps it is
    // registered.
    mixpanel.initialSetup(countryCode)

    // Adds every listener in one call, in the order listed. CrashlyticsLogger and
    // PerformanceLogger wrap the passed crash and trace objects, and each other listener wraps the
    // same mixpanel instance.
    addListeners(
        CrashlyticsLogger(firebaseCrashlytics),
        PerformanceLogger(firebasePerformance),
        MissingAddressTracker(mixpanel),
        MyShopTracker(mixpanel),
        CheckoutTracker(mixpanel),
        GiftEventTracker(mixpanel),
        AccountSecurityTracker(mixpanel),
        SubscriptionEventTracker(mixpanel),
        PaymentRequestTracker(mixpanel),
        PaymentEventTracker(mixpanel),
        PaymentSocketTracker(mixpanel),
        MixpanelEventTracker(mixpanel),
        PaymentSourceTracker(mixpanel),
        ContactPickerTracker(mixpanel),
        InvoiceEventTracker(mixpanel),
        ChangePhoneNumberTracker(mixpanel),
        MembershipEventTracker(mixpanel),
        ActivityListTracker(mixpanel),
        LoginEventTracker(mixpanel),
        IdentityScanTracker(mixpanel),
        AppSwitchTracker(mixpanel),
        RequestPaymentTracker(mixpanel),
        ReceiptOptionsTracker(mixpanel),
        HomeScreenToastTracker(mixpanel),
        ReactionTracker(mixpanel),
        LimitsEventTracker(mixpanel),
        PaymentFlowTracker(mixpanel),
        OnboardingTracker(mixpanel),
        TransferTracker(mixpanel),
        MerchantPaymentTracker(mixpanel)
    )
}
