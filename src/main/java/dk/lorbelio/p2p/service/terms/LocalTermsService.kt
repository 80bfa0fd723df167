package dk.lorbelio.p2p.service.terms

import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.terms.TermsAcceptedResponse
import dk.lorbelio.p2p.service.model.terms.TermsResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The terms service of the sandprod environments, which have no terms backend: the terms are
 * always accepted and every call succeeds without a request.
 */
class LocalTermsService : TermsService {

    override fun getTerms(key: String, language: String): Single<ServiceResult2<TermsResponse>> =
        Single.just(ServiceResult2.success(TermsResponse("1", "")))

    override suspend fun validateTerms(key: String): ServiceResult<Unit, ServiceError> =
        ServiceResult.Success(Unit)

    override fun acceptTerms(key: String, language: String): Observable<ServiceResult2<TermsAcceptedResponse>> =
        Observable.just(ServiceResult2.success(TermsAcceptedResponse("1", "1", true, null)))

    override fun getTermsAcceptance(key: String): Single<ServiceResult2<Void>> =
        Single.just(ServiceResult2.empty())
}
