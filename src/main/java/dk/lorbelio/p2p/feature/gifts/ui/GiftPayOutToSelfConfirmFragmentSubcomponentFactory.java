/*
 * Dagger Android injector typed to GiftPayOutToSelfConfirmFragment, from the money receive confirm
 * package, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmFragment;

public interface GiftPayOutToSelfConfirmFragmentSubcomponentFactory extends AndroidInjector<GiftPayOutToSelfConfirmFragment> {
}
