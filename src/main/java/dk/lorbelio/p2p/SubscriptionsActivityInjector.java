/*
 * Declares the AndroidInjector that injects members into a SubscriptionsActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;

public interface SubscriptionsActivityInjector extends AndroidInjector<SubscriptionsActivity> {}
