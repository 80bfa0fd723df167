/*
 * Declares the AndroidInjector that injects members into a ReceiveGiftActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity;

public interface ReceiveGiftActivityInjector extends AndroidInjector<ReceiveGiftActivity> {}
