/*
 * Declares the AndroidInjector that injects members into a LoginActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.login.LoginActivity;

public interface LoginActivityInjector extends AndroidInjector<LoginActivity> {}
