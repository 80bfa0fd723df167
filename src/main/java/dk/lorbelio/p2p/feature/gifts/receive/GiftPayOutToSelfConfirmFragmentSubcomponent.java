/*
 * An AndroidInjector for GiftPayOutToSelfConfirmFragment from the confirm.self package, whose
 * inject method performs that fragment's member injection.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmFragment;

public interface GiftPayOutToSelfConfirmFragmentSubcomponent extends AndroidInjector<GiftPayOutToSelfConfirmFragment> {
}
