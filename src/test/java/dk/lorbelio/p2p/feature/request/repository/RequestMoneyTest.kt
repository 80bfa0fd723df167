package dk.lorbelio.p2p.feature.request.repository

import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import app.features.FeatureFlags
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequest
import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentDataResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentResult
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory
import dk.lorbelio.p2p.service.alias.AliasServiceProvider
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Asking for money and paying the request through the request repository as the request screens' module builds it: Anna asks
 * Bo for money, Bo sees what he is asked to pay and pays it from his card, and the money moves.
 */
@RunWith(RobolectricTestRunner::class)
class RequestMoneyTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = MockServerSetup.start()
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    private fun repository(): RequestRepository {
        val io = Dispatchers.IO
        val module = RequestRepositoryModule()
        return module.createRequestRepository(io, PosPaymentService.getInstance(), module.provideRequestService(io),
            module.provideUsersService(io), CustomerService.getInstance(), FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
                BuildEnvironmentChecker(DefaultBuildInfoProvider())),
            AliasLookupServiceFactory.create(AliasServiceProvider(), io))
    }

    private fun annaAsksBo(amount: BigDecimal): Model.MoneyRequest {
        MockServerSetup.logIn("+4511111111", "1111")
        val seeded = server.store().requests.keys.toSet()
        val created = runBlocking {
            repository().confirmRequest("", "", "Pizza", listOf(RequestPayer("mock-user-2", amount)))
        }
        assertTrue(created is ConfirmRequest.Success)
        return server.store().requests.values.single { it.id !in seeded }
    }

    @Test
    fun aRequestReachesThePayer() {
        val request = annaAsksBo(BigDecimal("120.00"))

        assertEquals("mock-user-1", request.requesterId)
        assertEquals("mock-user-2", request.payerId)
        assertEquals(0, BigDecimal("120.00").compareTo(request.amount))
        assertEquals("Pizza", request.message)
    }

    @Test
    fun thePayerSeesTheRequestAndPayingItMovesTheMoney() {
        val request = annaAsksBo(BigDecimal("120.00"))
        val annaBefore = server.store().sources["acct-1"]!!.balance
        val boBefore = server.store().sources["acct-2"]!!.balance

        MockServerSetup.logIn("+4522222222", "2222")
        val shown = runBlocking { repository().getPaymentData(request.id) }
        assertTrue(shown is RequestPaymentDataResult.Success)
        assertEquals("Anna Andersen", (shown as RequestPaymentDataResult.Success).result.requesterUserName)
        assertEquals(0, BigDecimal("120.00").compareTo(shown.result.amount))

        assertEquals(RequestPaymentResult.Success, runBlocking { repository().payRequest(request.id, "card-2") })

        assertEquals(Model.RequestStatus.PAID, request.status)
        assertEquals(0, annaBefore.add(BigDecimal("120.00")).compareTo(server.store().sources["acct-1"]!!.balance))
        assertEquals(0, boBefore.subtract(BigDecimal("120.00")).compareTo(server.store().sources["acct-2"]!!.balance))
    }
}
