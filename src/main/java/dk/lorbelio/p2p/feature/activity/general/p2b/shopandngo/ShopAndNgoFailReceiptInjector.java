/*
 * Assigns four collaborators to a ShopAndNgoFailReceiptFragment: feature flags, a permission
 * handler, a receipt control and a user notifier. Each setter writes one field directly and does
 * not read the others.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo;

import app.features.FeatureFlags;
import receipt.ReceiptPresenter;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Assigns the injected fields of {@link ShopAndNgoFailReceiptFragment}.
 */
public final class ShopAndNgoFailReceiptInjector {
    public static void setFeatures(ShopAndNgoFailReceiptFragment instance, FeatureFlags param) {
        instance.features = param;
    }

    /**
     * The permissionHandler field takes a ReceiptPresenter, the same type that
     * ShopAndNgoFailReceiptDependencyProvider supplies for this fragment.
     */
    public static void setPermissionHandler(ShopAndNgoFailReceiptFragment instance, ReceiptPresenter param) {
        instance.permissionHandler = param;
    }

    public static void setReceiptControl(ShopAndNgoFailReceiptFragment instance, ReceiptControl param) {
        instance.receiptControl = param;
    }

    public static void setUserNotifier(ShopAndNgoFailReceiptFragment instance, NotifyFactory param) {
        instance.userNotifier = param;
    }
}
