/*
 * Declares the AndroidInjector that injects members into a LimitsActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;

public interface LimitsActivityInjector extends AndroidInjector<LimitsActivity> {}
