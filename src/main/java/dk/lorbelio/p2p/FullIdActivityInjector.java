/*
 * Declares the AndroidInjector that injects members into a FullIdActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;

public interface FullIdActivityInjector extends AndroidInjector<FullIdActivity> {}
