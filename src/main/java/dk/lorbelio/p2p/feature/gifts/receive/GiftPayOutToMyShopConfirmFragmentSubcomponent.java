/*
 * An AndroidInjector for GiftPayOutToMyShopConfirmFragment from the confirm.myshop package, whose
 * inject method performs that fragment's member injection.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmFragment;

public interface GiftPayOutToMyShopConfirmFragmentSubcomponent extends AndroidInjector<GiftPayOutToMyShopConfirmFragment> {}
