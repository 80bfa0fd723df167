/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * PosSuccessReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragment;

public interface PosSuccessReceiptInjector extends AndroidInjector<PosSuccessReceiptFragment> {
}
