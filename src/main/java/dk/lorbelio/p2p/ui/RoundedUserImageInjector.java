/*
 * Dagger AndroidInjector whose inherited inject method fills RoundedUserImageFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageFragment;

public interface RoundedUserImageInjector extends AndroidInjector<RoundedUserImageFragment> {
}
