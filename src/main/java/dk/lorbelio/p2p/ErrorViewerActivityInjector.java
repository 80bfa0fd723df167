/*
 * Declares the AndroidInjector that injects members into an ErrorViewerActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.errorviewer.ErrorViewerActivity;

public interface ErrorViewerActivityInjector extends AndroidInjector<ErrorViewerActivity> {}
