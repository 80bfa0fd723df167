/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * PosPartialReservationReceiptFragment, the partial-reservation receipt.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptFragment;

public interface PosPartialReservationReceiptInjector extends AndroidInjector<PosPartialReservationReceiptFragment> {
}
