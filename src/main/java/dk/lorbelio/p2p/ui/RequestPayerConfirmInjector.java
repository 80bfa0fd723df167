/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * RequestPayerConfirmFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmFragment;

public interface RequestPayerConfirmInjector extends AndroidInjector<RequestPayerConfirmFragment> {
}
