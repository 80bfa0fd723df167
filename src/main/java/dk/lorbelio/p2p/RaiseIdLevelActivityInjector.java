/*
 * Declares the AndroidInjector that injects members into a RaiseIdLevelActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;

public interface RaiseIdLevelActivityInjector extends AndroidInjector<RaiseIdLevelActivity> {
}
