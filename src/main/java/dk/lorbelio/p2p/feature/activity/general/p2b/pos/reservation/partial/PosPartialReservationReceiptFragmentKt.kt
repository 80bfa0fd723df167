/*
 * Static entry points, exposed to Java through @JvmStatic, that return a receipt fragment's loader
 * manager and the Payment taken from its navigation arguments.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

import androidx.loader.app.LoaderManager
import dk.lorbelio.p2p.service.model.Payment

abstract class PosPartialReservationReceiptFragmentKt {

	companion object {
		@JvmStatic
		fun getLoaderManager(fragment: PosPartialReservationReceiptFragment): LoaderManager {
			return fragment.loaderManager
		}

		@JvmStatic
		fun getPayment(fragment: PosPartialReservationReceiptFragment): Payment {
			// requireArguments throws if the fragment has no arguments, and fromBundle throws if
			// "payment" is missing or null.
			return PosPartialReservationReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payment
		}
	}
}
