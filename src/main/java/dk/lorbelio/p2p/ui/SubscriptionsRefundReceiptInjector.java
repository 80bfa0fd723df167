/*
 * Dagger AndroidInjector type that performs member injection on SubscriptionsRefundReceiptFragment
 * instances.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptFragment;

public interface SubscriptionsRefundReceiptInjector extends AndroidInjector<SubscriptionsRefundReceiptFragment> {
}
