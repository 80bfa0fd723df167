/*
 * Dagger AndroidInjector whose inject method fills WeShareTransferFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.weshare.WeShareTransferFragment;

public interface WeShareInjector extends AndroidInjector<WeShareTransferFragment> {
}
