/*
 * Dagger AndroidInjector whose inherited inject method fills WeShareConfirmFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragment;

public interface WeShareConfirmInjector extends AndroidInjector<WeShareConfirmFragment> {
}
