/*
 * Declares payment card and payment source operations in two styles: Kotlin suspending calls that
 * return Object and deliver their typed result through the trailing Continuation, and RxJava
 * Observables that stream status or source updates for a given id. Cards are addressed by cardId
 * and sources by sourceId throughout.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards;

import common.Unit;

import dk.lorbelio.p2p.Country;
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter;
import dk.lorbelio.p2p.feature.repository.paymentsources.SourceResult;
import dk.lorbelio.p2p.feature.repository.paymentsources.model.UpdateSendingAccountName;
import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.service.model.ResultStatus;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentCardsRepository {
	/**
	 * Callers that omit the filter go through PaymentCardsRepositoryKt, which fills in
	 * CARDS_WITH_DISABLED_ACCOUNTS.
	 */
	@Nullable
	Object getPaymentSources(@NotNull PaymentSourceFilter paymentSourceFilter, @NotNull Continuation<? super CardResult> continuation);

	@Nullable
	Object getPaymentCard(@NotNull String cardId, @NotNull Continuation<? super PaymentCardState> continuation);

	/**
	 * Resolves with Unit, so the caller learns only that the call finished, not any limit value.
	 */
	@Nullable
	Object getCardLimit(@NotNull String cardId, int value, @NotNull Continuation<? super Unit> continuation);

	@Nullable
	Object getPaymentSource(@NotNull String sourceId, @NotNull Continuation<? super SourceResult> continuation);

	@Nullable
	Object deletePaymentCard(@NotNull String cardId, @NotNull Continuation<? super CardActionState> continuation);

	@Nullable
	Object updatePaymentSource(@NotNull String sourceId, @NotNull CardName cardName, @NotNull Continuation<? super CardFetchState> continuation);

	/**
	 * A status stream keyed by a request id, separate from observeCardStatus, which is keyed by
	 * cardId.
	 */
	@NotNull
	Observable<ResultStatus> observeResultStatus(@NotNull String requestId);

	/**
	 * All twelve card fields are plain Strings, so the compiler cannot catch a swapped argument;
	 * callers must keep the order the implementation expects.
	 */
	@Nullable
	Object addPaymentCard(@NotNull String cardData1, @NotNull String cardData2, @NotNull String cardData3,
		@NotNull String cardData4, @NotNull String cardData5, @NotNull String cardData6, @NotNull String cardData7,
		@NotNull String cardData8, @NotNull String cardData9, @NotNull String cardData10, @NotNull String cardData11,
		@NotNull String cardData12, @NotNull Continuation<? super PaymentSourceResult> continuation);

	@NotNull
	Observable<ResultStatus> observeCardStatus(@NotNull String cardId);

	@Nullable
	Object setSendingAccountName(@NotNull String sourceId, @NotNull String accountName, @NotNull Continuation<? super UpdateSendingAccountName> continuation);

	/**
	 * Takes eleven such Strings, one fewer than addPaymentCard, and resolves with the same
	 * PaymentSourceResult.
	 */
	@Nullable
	Object addPaymentSource(@NotNull String cardData1, @NotNull String cardData2, @NotNull String cardData3,
		@NotNull String cardData4, @NotNull String cardData5, @NotNull String cardData6, @NotNull String cardData7,
		@NotNull String cardData8, @NotNull String cardData9, @NotNull String cardData10, @NotNull String cardData11,
		@NotNull Continuation<? super PaymentSourceResult> continuation);

	@NotNull
	Observable<PaySource> observePaySource(@NotNull String sourceId);

	@Nullable
	Object getPaymentCards(@NotNull Country country, @NotNull Continuation<? super CardsState> continuation);
}
