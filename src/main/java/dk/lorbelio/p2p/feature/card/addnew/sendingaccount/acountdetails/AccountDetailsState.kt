package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount

/**
 * States of the viewmodel
 */
sealed class AccountDetailsState {
    /**
     * Set again whenever new account details arrive, replacing any earlier Authenticated or error
     * state.
     */
    object Initial : AccountDetailsState()

    /**
     * Partner banks are being loaded
     */
    object Loading : AccountDetailsState()

    /**
     * Partner banks are loaded
     */
    data class Loaded(val banks: List<PartnerBank>) : AccountDetailsState()

    /**
     * Account has been verified successfully.
     */
    data class Authenticated(
        val account: SendingAccount,
        val bank: PartnerBank
    ) : AccountDetailsState()


    /**
     * Viewmodel errors that can be due to :
     *
     * - The service being unavailable.
     * - Load failed.
     * - Generic errors.
     */
    sealed class Error : AccountDetailsState() {
        object Unavailable : Error()
        /**
         * Set for every partner bank result other than success.
         */
        object LoadFailure : Error()

        /**
         * Just a misc error.
         */
        data class GenericError(val throwable: Throwable) : Error()
    }
}
