/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * PosFullReservationReceiptFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptFragment;

public interface PosFullReservationReceiptInjector extends AndroidInjector<PosFullReservationReceiptFragment> {
}
