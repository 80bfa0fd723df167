/*
 * Dagger AndroidInjector whose inject method fills P2pConfirmFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragment;

public interface P2pConfirmInjector extends AndroidInjector<P2pConfirmFragment> {
}
