/*
 * An AndroidInjector for ReceiveMoneyGiftSelectReceiverFragment from the
 * money.receive.selectreceiver package; inject supplies that fragment's dependencies.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverFragment;

public interface ReceiveMoneyGiftSelectReceiverFragmentSubcomponent extends AndroidInjector<ReceiveMoneyGiftSelectReceiverFragment> { }
