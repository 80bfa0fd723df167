/*
 * Dagger AndroidInjector whose inherited inject method fills RequestReceiptFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptFragment;

public interface RequestReceiptInjector extends AndroidInjector<RequestReceiptFragment> {
}
