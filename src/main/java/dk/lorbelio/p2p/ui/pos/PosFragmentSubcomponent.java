/*
 * Declares the Dagger AndroidInjector that supplies dependencies to PosConfirmFragment.
 */
package dk.lorbelio.p2p.ui.pos;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmFragment;

public interface PosFragmentSubcomponent extends AndroidInjector<PosConfirmFragment> {
}
