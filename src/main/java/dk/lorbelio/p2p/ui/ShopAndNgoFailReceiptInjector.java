/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * ShopAndNgoFailReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptFragment;

public interface ShopAndNgoFailReceiptInjector extends AndroidInjector<ShopAndNgoFailReceiptFragment> {
}
