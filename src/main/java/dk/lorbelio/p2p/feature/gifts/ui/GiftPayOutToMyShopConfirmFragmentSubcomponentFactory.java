/*
 * Dagger Android injector typed to GiftPayOutToMyShopConfirmFragment, from the money receive
 * confirm package, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmFragment;

public interface GiftPayOutToMyShopConfirmFragmentSubcomponentFactory extends AndroidInjector<GiftPayOutToMyShopConfirmFragment> {
}
