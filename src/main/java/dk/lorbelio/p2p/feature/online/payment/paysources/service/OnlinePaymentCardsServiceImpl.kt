/*
 * Fetches the user's valid online payment sources from the intrepid backend as JSON, parsed with
 * Gson into GetValidOnlinePaymentCards. Each overload switches to the injected IO dispatcher and
 * builds a GET request under the shared cards endpoint with identity field naming. It returns the
 * service result without further handling. The two overloads differ only in path and in how their
 * parameters reach the request.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.online.payment.paysources.service.model.GetValidOnlinePaymentCards
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OnlinePaymentCardsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : PaySourcesService {

    /**
     * Resolved from the application instance on every access rather than stored.
     */
    private val intrepidBackend: IntrepidBackend get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun getValidPaymentCards(payKey: String, payType: String): ServiceResult2<GetValidOnlinePaymentCards> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetValidOnlinePaymentCards>(
                intrepidBackend,
                "$CARDS_ENDPOINT/users/me/mainframe",
                FieldNamingPolicy.IDENTITY
            )
                .addQueryParam("payKey", payKey)
                .addQueryParam("payType", payType)
                .setResponseClass(GetValidOnlinePaymentCards::class.java)
                .get()
        }
    }

    override suspend fun getValidPaymentCards(paymentId: String): ServiceResult2<GetValidOnlinePaymentCards> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetValidOnlinePaymentCards>(
                intrepidBackend,
                "$CARDS_ENDPOINT/users/me?paymentId=$paymentId",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(GetValidOnlinePaymentCards::class.java)
                .get()
        }
    }

    companion object {
        private const val CARDS_ENDPOINT = "cardpassthrough-card-restapi/api/v1"
    }
}
