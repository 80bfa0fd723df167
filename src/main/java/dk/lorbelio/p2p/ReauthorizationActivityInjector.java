/*
 * Declares the AndroidInjector that injects members into a ReauthorizationActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationActivity;

public interface ReauthorizationActivityInjector extends AndroidInjector<ReauthorizationActivity> {}
