/*
 * Static setters that write injected dependencies straight into MyShopConfirmFragment fields:
 * feature flags, error handler, tracker and user notifier. Each call assigns one field and nothing
 * else, with no null check, so a null instance is stored as is and the fragment's fields must stay
 * visible to this package.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.handler.myshop.MyShopErrorHandler;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MyShopConfirmFieldInjector {

    public static void setFeatures(MyShopConfirmFragment fragment, FeatureFlags instance) {
        fragment.features = instance;
    }

    /**
     * The target field is myShopPaymentsErrorHandler, so renaming that field means changing this
     * setter too.
     */
    public static void setHandler(MyShopConfirmFragment fragment, MyShopErrorHandler instance) {
        fragment.myShopPaymentsErrorHandler = instance;
    }

    public static void setTracker(MyShopConfirmFragment fragment, TrackingManager instance) {
        fragment.tracker = instance;
    }

    public static void setUserNotifier(MyShopConfirmFragment fragment, NotifyFactory instance) {
        fragment.userNotifier = instance;
    }
}
