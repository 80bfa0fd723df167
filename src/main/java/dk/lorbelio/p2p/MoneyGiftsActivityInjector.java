/*
 * Declares the AndroidInjector that injects members into a MoneyGiftsActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.money.MoneyGiftsActivity;

public interface MoneyGiftsActivityInjector extends AndroidInjector<MoneyGiftsActivity> {}
