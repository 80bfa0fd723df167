/*
 * Declares the AndroidInjector that injects members into a RegainAccessActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;

public interface RegainAccessActivityInjector extends AndroidInjector<RegainAccessActivity> {}
