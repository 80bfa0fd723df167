/*
 * Dagger AndroidInjector whose inject method fills SendFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.send.SendFragment;

public interface SendInjector extends AndroidInjector<SendFragment> {
}
