/*
 * Dagger AndroidInjector whose inherited inject method fills ReceiveMoneyGiftGreetingFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment;

public interface MoneyGiftReceiveInjector extends AndroidInjector<ReceiveMoneyGiftGreetingFragment>{
}
