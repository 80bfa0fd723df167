/*
 * Declares the AndroidInjector that injects members into a LoyaltyActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyActivity;

public interface LoyaltyActivityInjector extends AndroidInjector<LoyaltyActivity> {}
