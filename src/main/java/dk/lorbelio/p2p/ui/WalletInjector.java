/*
 * Dagger AndroidInjector whose inject method fills WalletFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.wallet.WalletFragment;

public interface WalletInjector extends AndroidInjector<WalletFragment> {
}
