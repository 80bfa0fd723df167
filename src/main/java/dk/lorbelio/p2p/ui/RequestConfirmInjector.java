/*
 * Dagger AndroidInjector whose inject method fills RequestConfirmFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.request.RequestConfirmFragment;

public interface RequestConfirmInjector extends AndroidInjector<RequestConfirmFragment> {
}
