/*
 * Sends requests to the backend's private account owner endpoint to add an account, fetch the
 * current one, or take over an account already registered. The add and take-over calls use the
 * same request body and return an Observable. The fetch is a suspend call that runs on the
 * injected dispatcher. Each call reads the backend from the application instance and builds a
 * fresh request with field names left unchanged.
 */
package dk.lorbelio.p2p.feature.service.settingsaccount

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.domain.accounts.model.AddAccountRequest
import dk.lorbelio.p2p.domain.accounts.model.AddAccountResponse
import dk.lorbelio.p2p.domain.accounts.model.GetAccountResponse
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountsServiceImpl constructor(
    private val ioDispatcher: CoroutineDispatcher
) : AccountService {

    private val endpoint = "paymentsources-accounts-restapi/api/v2/app/private-account-owners"

    /**
     * A getter rather than a stored value, so the application instance is read again on every
     * request.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override fun addAccount(
        accountNumber: String
    ): Observable<ServiceResult2<AddAccountResponse>> =
        build<AddAccountResponse>(intrepidBackend, "$endpoint/accounts", FieldNamingPolicy.IDENTITY)
            .setResponseClass(AddAccountResponse::class.java)
            .observePost(AddAccountRequest(accountNumber))

    /**
     * withContext moves the synchronous get() onto ioDispatcher, so the caller's dispatcher is not
     * used for the request.
     */
    override suspend fun getAccount(): ServiceResult2<GetAccountResponse> = withContext(ioDispatcher) {
        build<GetAccountResponse>(intrepidBackend, "$endpoint/accounts", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetAccountResponse::class.java)
            .get()
    }

    /**
     * Same body and response type as addAccount; only the path differs, ending in take-over
     * instead of accounts.
     */
    override fun linkAccount(
        accountNumber: String
    ): Observable<ServiceResult2<AddAccountResponse>> =
        build<AddAccountResponse>(intrepidBackend, "$endpoint/accounts/take-over", FieldNamingPolicy.IDENTITY)
            .setResponseClass(AddAccountResponse::class.java)
            .observePost(AddAccountRequest(accountNumber))

}
