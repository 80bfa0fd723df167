/*
 * Calls a gift-card REST API through the application's backend client and returns each reply as a
 * ServiceResult whose failures are wrapped as GiftsServiceError. Each method runs on the injected
 * dispatcher, builds a request for a path under one shared prefix with identity field naming, sets
 * how the body is parsed, then sends it.
 */
package dk.lorbelio.p2p.feature.gifts.service.giftcard

import com.google.gson.FieldNamingPolicy
import com.google.gson.reflect.TypeToken
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError
import dk.lorbelio.p2p.feature.gifts.service.giftcard.model.JwksResponse
import dk.lorbelio.p2p.feature.gifts.service.giftcard.model.UpdateGiftCardRequest
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

internal class GiftCardServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : GiftCardService {

    /**
     * The getter fetches the backend from the application on every access, so each request uses
     * whatever instance it holds at call time.
     */
    private val intrepidBackend: IntrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    companion object {
        private const val ENDPOINT = "giftcards-restapi/api/v1"
    }

    override suspend fun updateGiftCard(
        giftCardId: String,
        state: Boolean?
    ): ServiceResult<Unit, GiftsServiceError> = withContext(ioDispatcher) {

        val updateRequest = UpdateGiftCardRequest(state)

        // PATCH to the card's path with the optional state; the body is parsed as Unit, so only
        // success or failure is reported.
        val response = build<Unit>(intrepidBackend, "$ENDPOINT/gift-cards/$giftCardId", FieldNamingPolicy.IDENTITY)
            .setResponseClass(Unit::class.java)
            .patch(updateRequest)

        response.toServiceResult(::mapError)
    }

    override suspend fun getJwks(): ServiceResult<List<JwksResponse>, GiftsServiceError> = withContext(ioDispatcher) {
        // The anonymous TypeToken subclass keeps the generic List<JwksResponse> type, which a
        // class literal would lose to erasure.
        val type: Type = object : TypeToken<List<JwksResponse>>() {}.type

        val response = build<List<JwksResponse>>(intrepidBackend, "$ENDPOINT/jwks", FieldNamingPolicy.IDENTITY)
            .setResponseType(type)
            .get()

        response.toServiceResult(::mapError)
    }

    override suspend fun getEncryptedGiftCard(
        giftCardId: String,
        jweToken: String
    ): ServiceResult<String, GiftsServiceError> = withContext(ioDispatcher) {

        // Same path as the update, but a GET carrying the JWE token in a header, with the body
        // returned as a raw String.
        val response = build<String>(intrepidBackend, "$ENDPOINT/gift-cards/$giftCardId", FieldNamingPolicy.IDENTITY)
            .addHeader("X-Jwe-Protocol", jweToken)
            .setResponseClass(String::class.java)
            .get()

        response.toServiceResult(::mapError)
    }

    /**
     * Every backend error becomes Unknown, keeping the original ServiceError inside.
     */
    private fun mapError(serviceError: ServiceError): GiftsServiceError {
        return GiftsServiceError.Unknown(serviceError)
    }
}
