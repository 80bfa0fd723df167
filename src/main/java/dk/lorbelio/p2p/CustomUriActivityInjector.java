/*
 * Declares the AndroidInjector that injects members into a CustomUriActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.CustomUriActivity;

public interface CustomUriActivityInjector extends AndroidInjector<CustomUriActivity> {}
