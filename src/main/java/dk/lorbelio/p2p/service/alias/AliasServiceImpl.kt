/*
 * Looks up payment aliases on the backend for one country. On the supplied I/O dispatcher it sends
 * a GET to the alias endpoint, with the aliases joined by commas and the country code as query
 * parameters. It then converts the backend result into a ServiceResult whose error side is
 * NotFound for not-found errors and Unknown for every other error type.
 */
package dk.lorbelio.p2p.service.alias

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.alias.model.LookUpAliasesResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AliasServiceImpl(private val countryCode: String,
                       private val ioDispatcher: CoroutineDispatcher) : AliasLookupService {

    companion object {
        private const val ALIASES_LOOK_UP_ENDPOINT = "payment-aliasdictionary-restapi/api/v2/aliases"
    }

    /**
     * Read from the application singleton on every access rather than cached, so each lookup uses
     * the backend the application currently holds.
     */
    private val intrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun lookUpAliases(aliases: Array<String>): ServiceResult<LookUpAliasesResponse, LookUpAliasErrorResponse?> =
            withContext(ioDispatcher) {
                // With aliases ["a", "b"], the query becomes aliases=a,b plus countryCode; an
                // empty array sends an empty aliases value.
                val result = build<LookUpAliasesResponse>(
                        intrepidBackend,
                        ALIASES_LOOK_UP_ENDPOINT, FieldNamingPolicy.IDENTITY)
                        .addQueryParam("aliases", aliases.joinToString(separator = ","))
                        .addQueryParam("countryCode", countryCode)
                        .setResponseClass(LookUpAliasesResponse::class.java)
                        .get()

                result.toServiceResult {
                    // Only ServiceError.ErrorType.NotFound maps to NotFound. Every other error
                    // type, including unexpected ones, maps to Unknown, which wraps the original
                    // error.
                    when (it.errorType) {
                        ServiceError.ErrorType.NotFound -> LookUpAliasErrorResponse.NotFound(it)
                        else -> LookUpAliasErrorResponse.Unknown(it)
                    }
                }
            }

}
