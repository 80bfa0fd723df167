/*
 * Declares the AndroidInjector that injects members into a SupportActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.support.SupportActivity;

public interface SupportActivityInjector extends AndroidInjector<SupportActivity> {}
