/*
 * Declares the AndroidInjector that injects members into an AuthorizedActionActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.AuthorizedActionActivity;

public interface UiActivityInjector extends AndroidInjector<AuthorizedActionActivity> {}
