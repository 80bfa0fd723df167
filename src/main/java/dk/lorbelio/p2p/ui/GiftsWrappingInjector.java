/*
 * Dagger AndroidInjector whose inject method fills GiftsWrappingFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingFragment;

public interface GiftsWrappingInjector extends AndroidInjector<GiftsWrappingFragment> {
}
