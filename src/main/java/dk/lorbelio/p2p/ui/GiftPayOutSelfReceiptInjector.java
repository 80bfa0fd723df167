/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * GiftPayOutSelfReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptFragment;

public interface GiftPayOutSelfReceiptInjector extends AndroidInjector<GiftPayOutSelfReceiptFragment> {
}
