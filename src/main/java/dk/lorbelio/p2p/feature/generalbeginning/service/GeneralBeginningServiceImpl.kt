/*
 * Posts a general-beginning request to the backend on the injected dispatcher and reduces the HTTP
 * reply to a GeneralBeginningResult. Both 200 and 403 are passed as success codes, and mapResult
 * then separates them by httpStatus; any other status becomes Failure.
 */
package dk.lorbelio.p2p.feature.generalbeginning.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningRequest
import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningResponse
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class GeneralBeginningServiceImpl(private val ioDispatcher: CoroutineDispatcher) : GeneralBeginningService {

  override suspend fun submitRequest(request: GeneralBeginningRequest): GeneralBeginningResult {
    return withContext(ioDispatcher) {
      JsonRequest.builderWithGson<GeneralBeginningResponse>(backend, buildPath("general-beginning/flow"), FieldNamingPolicy.IDENTITY)
          .withSuccessCodes(intArrayOf(200, 403))
          .setResponseClass(GeneralBeginningResponse::class.java)
          .post(request)
          .mapResult()
    }
  }

  /**
   * Read from the application singleton on every access, so each request uses whatever backend the
   * application holds at that moment.
   */
  private val backend: IntrepidBackend
    get() = BaseApplication.getInstance().intrepidBackend

  /**
   * For example, "general-beginning/flow" becomes "user-restapi/api/v1/general-beginning/flow".
   */
  private fun buildPath(path: String) = "user-restapi/api/v1/$path"

  private fun <D> ServiceResult2<D>.mapResult(): GeneralBeginningResult {
    return when (httpStatus) {
      200 -> {
        // The cast assumes a 200 reply carries a parsed response; a null data here makes the cast
        // throw.
        val response = data as GeneralBeginningResponse
        GeneralBeginningResult.Success(response)
      }
      403 -> {
        Timber.d(error)
        GeneralBeginningResult.Forbidden
      }
      else -> {
        Timber.d(error)
        GeneralBeginningResult.Failure
      }
    }
  }
}
