/*
 * Declares payment source calls as Kotlin suspend functions seen from Java: each returns Object
 * and takes a trailing Continuation that receives a ServiceResult holding either the payload or a
 * failure. The calls list sources by filter, mark favourites, rename and delete cards, add and
 * replace cards, register and delete sending accounts, fetch partner banks and report card detail
 * errors. Nine calls fail with Exception, registerSendingAccount fails with PaymentSourceFailure,
 * and addCard and replaceOldCard fail with PaymentSourceOutcome.PaymentSourceError.
 */
package dk.lorbelio.p2p.feature.service.paymentsources;

import kotlin.Unit;

import dk.lorbelio.p2p.Country;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.model.RegisterNewSendingAccountResponse;
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter;
import dk.lorbelio.p2p.feature.repository.paymentCards.CardName;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSourcesResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardResponse;
import dk.lorbelio.p2p.service.model.paymentsources.model.ReplaceOldCardResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PaymentSourcesService {

    /**
     * Renames the sending account.
     */
    Object fetchPaymentSource(
            @NotNull String sendingAccountId,
            @NotNull String accountName,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation
    );

    /**
     * Lists the payment sources that match the given filter, returning them together in one
     * PaymentSourcesResponse.
     */
    Object getPaymentSources(
            @NotNull PaymentSourceFilter paymentSourceType,
            @NotNull Continuation<? super ServiceResult<PaymentSourcesResponse, ? extends Exception>> continuation
    );

    /**
     * Marks a payment card as favourite by card id. setFavouriteSource does the same kind of
     * marking by payment source id.
     */
    Object setFavouriteCard(
            @NotNull String paymentCardId,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

    /**
     * Reports a card details error as a message plus an integer code; success carries no payload.
     */
    Object sendCardDetailsError(
            @NotNull String message,
            int code,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

    Object setFavouriteSource(
            @NotNull String paymentSourceId,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

    /**
     * The new name is passed as the CardName type, not as a raw string.
     */
    Object changeCardName(
            @NotNull String paymentSourceId,
            @NotNull CardName cardName,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

    /**
     * Registers a SendingAccount object and returns a RegisterNewSendingAccountResponse on
     * success.
     */
    Object registerSendingAccount(
            @NotNull SendingAccount account,
            @NotNull Continuation<? super ServiceResult<RegisterNewSendingAccountResponse, ? extends PaymentSourceFailure>> continuation);

    /**
     * Takes eleven strings in a fixed order, with separate expiration and expirationYear fields
     * and both a countryId and a countryName. Email comes before phoneNumber here, whereas
     * OnboardingService.addPaymentCard puts phone before email. All are String, so a swapped
     * argument still compiles.
     */
    Object addCard(
            @NotNull String cardNumber,
            @NotNull String expiration,
            @NotNull String expirationYear,
            @NotNull String cvv,
            @NotNull String cardName,
            @NotNull String street,
            @NotNull String city,
            @NotNull String countryId,
            @NotNull String countryName,
            @NotNull String email,
            @NotNull String phoneNumber,
            @NotNull Continuation<? super ServiceResult<AddCardResponse, ? extends PaymentSourceOutcome.PaymentSourceError>> continuation);

    /**
     * Deletes a payment card, identified by its payment source id.
     */
    Object deletePaymentCard(
            @NotNull String paymentSourceId,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

    /**
     * Takes oldCardId followed by the same eleven fields, in the same order, as addCard;
     * keep both lists in step.
     */
    Object replaceOldCard(
            @NotNull String oldCardId,
            @NotNull String cardNumber,
            @NotNull String expiration,
            @NotNull String expirationYear,
            @NotNull String cvv,
            @NotNull String cardName,
            @NotNull String street,
            @NotNull String city,
            @NotNull String countryId,
            @NotNull String countryName,
            @NotNull String email,
            @NotNull String phoneNumber,
            @NotNull Continuation<? super ServiceResult<ReplaceOldCardResponse, ? extends PaymentSourceOutcome.PaymentSourceError>> continuation);

    /**
     * Fetches the partner banks for a Country. The payload is typed as ? extends List of
     * PartnerBank, so callers can read it as a List but cannot rely on a more specific list type.
     */
    Object fetchPartnerBanks(
            @NotNull Country country,
            @NotNull Continuation<? super ServiceResult<? extends List<PartnerBank>, ? extends Exception>> continuation);

    /**
     * Deletes a sending account by id; success carries no payload.
     */
    Object deleteSendingAccount(
            @NotNull String sendingAccountId,
            @NotNull Continuation<? super ServiceResult<Unit, ? extends Exception>> continuation);

}
