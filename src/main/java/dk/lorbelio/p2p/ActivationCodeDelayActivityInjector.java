/*
 * Declares the AndroidInjector that injects members into an ActivationCodeDelayActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;

public interface ActivationCodeDelayActivityInjector
        extends AndroidInjector<ActivationCodeDelayActivity> {}
