/*
 * Static setters for WeShareConfirmFragment's dependencies, one field per method. They don't
 * depend on each other, so any order works, and each call overwrites the field's earlier value.
 */
package dk.lorbelio.p2p.feature.money.send.weshare;

import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptControl;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.CustomerService;
import app.features.FeatureFlags;

/**
 * Sets four WeShareConfirmFragment fields directly. The CustomerService goes into userService and
 * the WeShareReceiptControl into receiptControl.
 */
public final class WeShareConfirmFragmentInjector {

    /**
     * The FeatureFlags go into the field named features, the same name the POS and P2P
     * request-confirm injectors write to.
     */
    public static void setFeatures(WeShareConfirmFragment weShareConfirmFragment, FeatureFlags flags) {
        weShareConfirmFragment.features = flags;
    }

    public static void setReceiptControl(WeShareConfirmFragment weShareConfirmFragment, WeShareReceiptControl weShareReceiptControl) {
        weShareConfirmFragment.receiptControl = weShareReceiptControl;
    }

    public static void setUserService(WeShareConfirmFragment weShareConfirmFragment, CustomerService customerService) {
        weShareConfirmFragment.userService = customerService;
    }

    /**
     * The NotifyFactory is stored in the field named userNotifier.
     */
    public static void setNotifier(WeShareConfirmFragment weShareConfirmFragment, NotifyFactory notifyFactory) {
        weShareConfirmFragment.userNotifier = notifyFactory;
    }
}
