/*
 * Constructs ActivityListViewModel directly with new, passing each of its eighteen arguments
 * straight through. A fresh instance comes back on every call.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import android.content.res.Resources;

import dk.lorbelio.p2p.feature.activity.activityList.ActionNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository;
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository;
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository;
import dk.lorbelio.p2p.feature.request.repository.RequestRepository;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.PosPaymentService;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

public final class ActivityListViewModelFactory {
    /**
     * The trailing Strings payKey, payType and deepLink share a type, so the compiler will not
     * catch a swap between them. In this package ActivityListKeyProvider yields getPayType,
     * ActivityListSubtitleProvider yields getPayKey and ActivityListTitleProvider yields
     * getDeepLink, so check which value reaches which slot.
     */
    public static ActivityListViewModel createActivityListViewModel(
        ActionNavigator actionHandler,
        ActivityListService activityListService,
        PosPaymentService posService,
        CustomerService customerService,
        Resources resources,
        FeatureFlags features,
        RegionConfig regionConfig,
        TransactionRules transactionRules,
        ContactsLoader contactsLoader,
        TrackingManager tracker,
        PaymentCardsRepository paymentCardsRepository,
        SubscriptionsRepository subscriptionsRepository,
        RequestRepository requestRepository,
        OnlinePaymentRepository onlinePaymentRepository,
        boolean isSubscriptionFlow,
        String payKey,
        String payType,
        String deepLink
    ) {
        // Argument order must match the ActivityListViewModel constructor exactly. Unlike the
        // provider classes, nothing here applies a null check.
        return new ActivityListViewModel(actionHandler, activityListService, posService, customerService, resources, features, regionConfig, transactionRules, contactsLoader, tracker, paymentCardsRepository, subscriptionsRepository, requestRepository, onlinePaymentRepository, isSubscriptionFlow, payKey, payType, deepLink);
    }
}
