/*
 * Declares the AndroidInjector that injects members into a GiftsActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;

public interface GiftsActivityInjector extends AndroidInjector<GiftsActivity> {}
