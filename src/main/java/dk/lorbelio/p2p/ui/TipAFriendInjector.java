/*
 * Dagger AndroidInjector type for injecting dependencies into TipAFriendFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.tipafriend.TipAFriendFragment;

public interface TipAFriendInjector extends AndroidInjector<TipAFriendFragment> {
}
