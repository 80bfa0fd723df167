package dk.lorbelio.p2p.feature.subscriptions.agreementdetails

import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import app.features.FeatureFlags
import app.mvi.TrackingManager
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryProvider
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryFactory
import dk.lorbelio.p2p.feature.service.PaymentServiceFactory
import dk.lorbelio.p2p.feature.service.PaymentServiceProvider
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountRepositoryFactory
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountRepositoryProvider
import dk.lorbelio.p2p.helper.RegionConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An active subscription agreement opened from the subscriptions overview. The agreement
 * details' view model loads it from the backend replacement; cancelling it ends the agreement there
 * and its upcoming payment, and the screen learns the cancellation date.
 */
@RunWith(RobolectricTestRunner::class)
class CancelAgreementTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun cancellingTheAgreementEndsItOnTheBackend() {
        val io = Dispatchers.IO
        val features = FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
            BuildEnvironmentChecker(DefaultBuildInfoProvider()))
        val payments = PaymentServiceProvider()
        val paymentSources = SendingAccountRepositoryProvider.provideRepository(SendingAccountRepositoryFactory(),
            PaymentServiceFactory.providePaymentService(payments), payments.getPaymentSourceService(io), features)
        val viewModel = SubscriptionsAgreementDetailsViewModel(
            SubscriptionsRepositoryFactory.provideSubscriptionsRepository(SubscriptionsRepositoryProvider(), io),
            "agr-1", features, TrackingManager(), paymentSources)
        waitFor { viewModel.agreement.value != null || viewModel.error.value != null }
        assertEquals((viewModel.error.value ?: viewModel.agreementError.value?.throwable)?.stackTraceToString(), "agr-1", viewModel.agreement.value?.id)

        val cancelled = arrayOfNulls<Any>(1)
        viewModel.dateCanceled.observeForever { cancelled[0] = it }
        viewModel.cancelAgreement()
        val agreement = server.store().agreements["agr-1"]!!
        waitFor { cancelled[0] != null }

        assertEquals(Model.AgreementStatus.CANCELLED, agreement.status)
        assertNotNull(cancelled[0])
    }

    private fun waitFor(condition: () -> Boolean) = MockServerSetup.runUntil { condition() }
}
