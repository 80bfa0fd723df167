/*
 * Fetches the details of several users in one GET, run on the injected dispatcher. The ids travel
 * in a header, and the response or failure is mapped into a ServiceResult, with failures wrapped
 * in UserDetailsError.
 */
package dk.lorbelio.p2p.service.user

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.user.model.UserDetailsError
import dk.lorbelio.p2p.service.user.model.UsersDetailsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UsersDetailsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : UserDetailsService {

    override suspend fun getUsersDetails(userIds: List<String>): ServiceResult<UsersDetailsResponse, UserDetailsError> {
        return withContext(ioDispatcher) {
            // IDENTITY naming makes Gson match JSON keys to property names exactly. Ids are
            // comma-joined, so ["a","b"] becomes "a,b" and an empty list sends an empty value.
            val request = JsonRequest
                .builderWithGson<UsersDetailsResponse>(
                    getIntrepidBackend(),
                    "privatepayments-users-restapi/api/v1/users",
                    FieldNamingPolicy.IDENTITY
                )
                .addHeader("userIds", userIds.joinToString(separator = ","))
                .setResponseClass(UsersDetailsResponse::class.java)
                .get()
            // Failures arrive as ServiceError and are wrapped by this lambda.
            request.toServiceResult { UserDetailsError(it) }
        }
    }

    private fun getIntrepidBackend(): IntrepidBackend = BaseApplication.getInstance().intrepidBackend

}
