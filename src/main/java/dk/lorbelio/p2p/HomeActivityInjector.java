/*
 * Declares the AndroidInjector that injects members into a HomeActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.home.HomeActivity;

public interface HomeActivityInjector extends AndroidInjector<HomeActivity> {}
