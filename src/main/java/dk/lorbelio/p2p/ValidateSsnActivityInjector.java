/*
 * Declares the AndroidInjector that injects members into a ValidateSsnActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;

public interface ValidateSsnActivityInjector extends AndroidInjector<ValidateSsnActivity> {}
