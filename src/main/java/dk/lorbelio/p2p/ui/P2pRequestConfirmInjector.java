/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * P2pRequestConfirmFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pRequestConfirmFragment;

public interface P2pRequestConfirmInjector extends AndroidInjector<P2pRequestConfirmFragment> {
}
