/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * GiftPayOutMyShopReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptFragment;

public interface GiftPayOutMyShopReceiptInjector extends AndroidInjector<GiftPayOutMyShopReceiptFragment> {
}
