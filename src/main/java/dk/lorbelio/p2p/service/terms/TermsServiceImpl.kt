/*
 * Implements TermsService by sending requests to the intrepid backend under the
 * "terms-restapi/api/v1/" prefix. Country and language codes are upper-cased with the root locale
 * before they go into query parameters or path segments. getTerms and getTermsAcceptance turn the
 * backend's Observable into a Single, and acceptTerms returns the Observable as it is.
 * validateTerms is a suspend function that does its post on the injected dispatcher and maps the
 * response to a ServiceResult.
 */
package dk.lorbelio.p2p.service.terms

import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.terms.AcceptTermsRequest
import dk.lorbelio.p2p.service.model.terms.TermsAcceptedResponse
import dk.lorbelio.p2p.service.model.terms.TermsResponse
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TermsServiceImpl(ioDispatcher: CoroutineDispatcher) : TermsService {

    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    /**
     * Read from the application instance on every access, so each request uses whatever backend
     * the application holds at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Prefixes a relative endpoint, e.g. "user/AcceptTerms" becomes
     * "terms-restapi/api/v1/user/AcceptTerms".
     */
    private fun buildPath(path: String): String {
        return "terms-restapi/api/v1/$path"
    }

    override fun acceptTerms(
        countryCode: String, languageCode: String
    ): Observable<ServiceResult2<TermsAcceptedResponse>> {
        // Codes are sent upper-cased using the root locale, e.g. "en" is sent as "EN".
        val request = build<TermsAcceptedResponse>(backend, buildPath("user/TermsAccepted"))
            .addQueryParam("product", "PRIVATE")
            .addQueryParam("countryCode", countryCode.uppercase(Locale.ROOT))
            .addQueryParam("languageCode", languageCode.uppercase(Locale.ROOT))
            .setResponseClass(TermsAcceptedResponse::class.java)
            .observeGet()

        return request
    }

    /**
     * Posts the version id to "AcceptTermsRetail", while getTermsAcceptance posts the same request
     * body to "AcceptTerms".
     */
    override suspend fun validateTerms(termsVersionId: String): ServiceResult<Unit, ServiceError> =
        withContext(ioDispatcher) {
            // Built and posted inside withContext, so the call runs on ioDispatcher and not on the
            // caller's thread.
            val response = build<Unit>(backend, buildPath("user/AcceptTermsRetail"))
                .post(AcceptTermsRequest(termsVersionId))
            response.toServiceResult { it }
        }

    override fun getTerms(
        countryCode: String, languageCode: String
    ): Single<ServiceResult2<TermsResponse>> {

        // For countryCode "dk" and languageCode "da" this gives
        // "terms/PRIVATE/DK/versions/text/DA".
        val getTermsPath = "terms/PRIVATE/${countryCode.uppercase(Locale.ROOT)}/versions/text/${languageCode.uppercase(Locale.ROOT)}"
        val observable = build<TermsResponse>(backend, buildPath(getTermsPath))
            .setResponseClass(TermsResponse::class.java)
            .observeGet()
        // Single.fromObservable signals an error if the observable completes with no item or emits
        // more than one.
        return Single.fromObservable(observable)
    }

    override fun getTermsAcceptance(
        termsVersionId: String
    ): Single<ServiceResult2<Void>> {
        val observable = build<Void>(backend, buildPath("user/AcceptTerms"))
            .observePost(AcceptTermsRequest(termsVersionId))
        return Single.fromObservable(observable)
    }
}
