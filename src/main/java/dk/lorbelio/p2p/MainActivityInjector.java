/*
 * Declares the AndroidInjector that injects members into a MainActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.MainActivity;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {}
