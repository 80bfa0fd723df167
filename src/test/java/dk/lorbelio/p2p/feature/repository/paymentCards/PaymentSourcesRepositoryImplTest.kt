package dk.lorbelio.p2p.feature.repository.paymentCards

import android.app.Application
import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import app.features.FeatureFlags
import com.google.gson.JsonParser
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.SendingAccount
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.model.RegisterNewSendingAccountResponse
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSourcesResponse
import dk.lorbelio.p2p.feature.repository.paymentsources.model.PaymentSourceResponse
import dk.lorbelio.p2p.feature.service.PaymentSourceService
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceFailure
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceOutcome
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardResponse
import dk.lorbelio.p2p.service.model.paymentsources.model.ReplaceOldCardResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Calendar

/** How the payment sources service's answers become the lists and states the screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentSourcesRepositoryImplTest {

    private class Sources(
        private val list: ServiceResult<PaymentSourcesResponse, Exception>,
        private val favourite: ServiceResult<Unit, Exception> = ServiceResult.Success(Unit)
    ) : PaymentSourcesService {
        val favouriteCalls = mutableListOf<String>()

        override suspend fun getPaymentSources(paymentSourceType: PaymentSourceFilter) = list
        override suspend fun setFavouriteSource(paymentSourceId: String): ServiceResult<Unit, Exception> {
            favouriteCalls += "source $paymentSourceId"; return favourite
        }
        override suspend fun setFavouriteCard(paymentCardId: String): ServiceResult<Unit, Exception> {
            favouriteCalls += "card $paymentCardId"; return favourite
        }

        override suspend fun fetchPaymentSource(sendingAccountId: String, accountName: String): ServiceResult<Unit, Exception> = unused()
        override suspend fun sendCardDetailsError(message: String, code: Int): ServiceResult<Unit, Exception> = unused()
        override suspend fun changeCardName(paymentSourceId: String, cardName: CardName): ServiceResult<Unit, Exception> = unused()
        override suspend fun registerSendingAccount(account: SendingAccount): ServiceResult<RegisterNewSendingAccountResponse, PaymentSourceFailure> = unused()
        override suspend fun addCard(
            cardNumber: String, expiration: String, expirationYear: String, cvv: String, cardName: String, street: String,
            city: String, countryId: String, countryName: String, email: String, phoneNumber: String
        ): ServiceResult<AddCardResponse, PaymentSourceOutcome.PaymentSourceError> = unused()
        override suspend fun deletePaymentCard(paymentSourceId: String): ServiceResult<Unit, Exception> = unused()
        override suspend fun replaceOldCard(
            oldCardId: String, cardNumber: String, expiration: String, expirationYear: String, cvv: String, cardName: String,
            street: String, city: String, countryId: String, countryName: String, email: String, phoneNumber: String
        ): ServiceResult<ReplaceOldCardResponse, PaymentSourceOutcome.PaymentSourceError> = unused()
        override suspend fun fetchPartnerBanks(country: Country): ServiceResult<List<PartnerBank>, Exception> = unused()
        override suspend fun deleteSendingAccount(sendingAccountId: String): ServiceResult<Unit, Exception> = unused()

        private fun unused(): Nothing = throw UnsupportedOperationException()
    }

    private val noCardService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentSourceService::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as PaymentSourceService

    private fun features(sendingAccounts: Boolean): FeatureFlags {
        val context = RuntimeEnvironment.getApplication()
        return object : FeatureFlags(context, RegionConfig(context.resources), BuildEnvironmentChecker(DefaultBuildInfoProvider())) {
            override val isSendingAccountsEnabled = sendingAccounts
        }
    }

    private fun card(id: String, expired: Boolean) = PaymentSourceResponse(
        id, PaymentSourceResponse.PaymentSourceType.Card, true,
        JsonParser.parseString(
            """{"cardName":"Visa $id","cardType":"VISA","maskedCardNumber":"4571 xxxx xxxx 1234","checksum":"sum-$id",""" +
                """"expirationYear":"27","expirationMonth":"3","isExpired":$expired}"""
        ).asJsonObject
    )

    private val account = PaymentSourceResponse(
        "s1", PaymentSourceResponse.PaymentSourceType.SendingAccount, false,
        JsonParser.parseString("""{"accountNumber":"1234 5678","accountName":"Salary","bankName":"Bank","bankIdentifier":"BANKDKKK"}""").asJsonObject
    )

    @Test
    fun sourcesAreMappedWithTheFavouriteAndTheCardsExpiry() = runBlocking {
        val response = PaymentSourcesResponse("c1", listOf(card("c1", false), card("c2", true), account))
        val repository = PaymentSourcesRepositoryImpl(noCardService, Sources(ServiceResult.Success(response)), features(true))

        val result = repository.getPaymentSources() as CardResult.Success

        assertFalse(result.shouldSetNewCardAsFavorite)
        val first = result.paymentSources[0] as PaymentSource.Card
        assertTrue(first.isFavourite)
        assertEquals("sum-c1", first.checksum)
        assertEquals(2027, first.expiryDate.get(Calendar.YEAR))
        assertEquals(Calendar.MARCH, first.expiryDate.get(Calendar.MONTH))
        assertFalse((result.paymentSources[1] as PaymentSource.Card).isFavourite)
        val sending = result.paymentSources[2] as PaymentSource.SendingAccount
        assertEquals("BANKDKKK", sending.bankIdentifier)
        assertFalse(sending.isEnabledForPayment)
    }

    @Test
    fun onlyExpiredCardsAskForANewFavourite() = runBlocking {
        val response = PaymentSourcesResponse(null, listOf(card("c2", true), account))
        val repository = PaymentSourcesRepositoryImpl(noCardService, Sources(ServiceResult.Success(response)), features(true))

        assertTrue((repository.getPaymentSources() as CardResult.Success).shouldSetNewCardAsFavorite)
    }

    @Test
    fun aFailedListIsAnError() = runBlocking {
        val failure = IllegalStateException("down")
        val repository = PaymentSourcesRepositoryImpl(noCardService, Sources(ServiceResult.Failure(failure)), features(true))

        assertEquals(CardResult.Error(failure), repository.getPaymentSources())
    }

    @Test
    fun theFavouriteGoesToTheEndpointTheFlagPicks() = runBlocking {
        val withAccounts = Sources(ServiceResult.Success(PaymentSourcesResponse()))
        assertEquals(CardsState.Idle, PaymentSourcesRepositoryImpl(noCardService, withAccounts, features(true)).getPaymentCard("c1"))
        assertEquals(listOf("source c1"), withAccounts.favouriteCalls)

        val cardsOnly = Sources(ServiceResult.Success(PaymentSourcesResponse()))
        PaymentSourcesRepositoryImpl(noCardService, cardsOnly, features(false)).getPaymentCard("c1")
        assertEquals(listOf("card c1"), cardsOnly.favouriteCalls)

        val failure = IllegalStateException("refused")
        val refusing = Sources(ServiceResult.Success(PaymentSourcesResponse()), ServiceResult.Failure(failure))
        assertEquals(CardsState.Error(failure), PaymentSourcesRepositoryImpl(noCardService, refusing, features(true)).getPaymentCard("c1"))
    }
}
