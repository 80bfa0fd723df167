/*
 * Acts as a default-argument bridge for getPaymentSources: it fills in the filter when the caller
 * left it out, then forwards to the repository.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards;

import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter;

import kotlin.coroutines.Continuation;

public final class PaymentCardsRepositoryKt {
	// Bit 0 of the mask selects the default filter.
	public static Object getPaymentSources$default(PaymentCardsRepository paymentCardsRepository,
		PaymentSourceFilter paymentSourceFilter, Continuation continuation, int mask, Object marker) {
		// A non-null marker means a super call, which this bridge refuses by throwing.
		if (marker != null) {
			throw new UnsupportedOperationException(
				"Super calls with default arguments not supported in this target, function: getPaymentSources");
		} else {
			// For example, mask 1 swaps in CARDS_WITH_DISABLED_ACCOUNTS, while mask 0 keeps the
			// caller's filter.
			if ((mask & 1) != 0) {
				paymentSourceFilter = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS;
			}
			return paymentCardsRepository.getPaymentSources(paymentSourceFilter, continuation);
		}
	}
}
