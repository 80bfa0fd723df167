/*
 * Dagger Android injector typed to ReceiveMoneyGiftSelectReceiverFragment, from the money receive
 * selectreceiver package, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverFragment;

public interface ReceiveMoneyGiftSelectReceiverFragmentSubcomponentFactory extends AndroidInjector<ReceiveMoneyGiftSelectReceiverFragment> {
}
