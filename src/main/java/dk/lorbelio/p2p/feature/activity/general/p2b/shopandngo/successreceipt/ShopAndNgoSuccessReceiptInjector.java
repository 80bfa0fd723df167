/*
 * Writes four dependencies into a ShopAndNgoSuccessReceiptFragment: FeatureFlags into features, a
 * ReceiptPresenter into permissionHandler, a SuccessReceiptView into receiptControl and a
 * NotifyFactory into userNotifier. No setter reads another field, so their order does not matter.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt;

import app.features.FeatureFlags;
import receipt.ReceiptPresenter;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Assigns the injected fields of {@link ShopAndNgoSuccessReceiptFragment}.
 */
public final class ShopAndNgoSuccessReceiptInjector {
    public static void setFeatures(ShopAndNgoSuccessReceiptFragment instance, FeatureFlags param) {
        instance.features = param;
    }

    public static void setPermissionHandler(ShopAndNgoSuccessReceiptFragment instance, ReceiptPresenter param) {
        instance.permissionHandler = param;
    }

    /**
     * Unlike the fail-receipt injector, receiptControl here takes a SuccessReceiptView rather than
     * a ReceiptControl.
     */
    public static void setReceiptControl(ShopAndNgoSuccessReceiptFragment instance, SuccessReceiptView param) {
        instance.receiptControl = param;
    }

    public static void setUserNotifier(ShopAndNgoSuccessReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
