package dk.lorbelio.p2p.ui.recurring.newagreement

import android.os.Looper
import backend.BackendServer
import backend.state.Model
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryProvider
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryProvider2
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPendingAgreement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J34: a subscription agreement a merchant started waits for the user. The new-agreement flow
 * reads it from the backend replacement, and the confirm step's slider signs it with the chosen
 * card: the agreement is active on the backend, paid from that card.
 */
@RunWith(RobolectricTestRunner::class)
class SignAgreementTest {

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
    fun theSliderSignsThePendingAgreementWithTheChosenCard() {
        val repository = SubscriptionsRepositoryProvider2.provideSubscriptionsRepository(SubscriptionsRepositoryProvider(), Dispatchers.IO)
        val pending = runBlocking { repository.getPendingAgreement("agr-2") }
        assertTrue(pending.toString(), pending is SubscriptionsPendingAgreement.Success)

        val viewModel = SubscriptionsNewAgreementConfirmViewModel("agr-2", (pending as SubscriptionsPendingAgreement.Success).data)
        viewModel.subscriptionsRepository = repository
        viewModel.paymentSource.value = PaymentSource.Card(id = "card-1")
        viewModel.onSliderConfirmed()
        val agreement = server.store().agreements["agr-2"]!!
        waitFor { agreement.status != Model.AgreementStatus.PENDING && viewModel.processing.value == false }

        assertEquals(Model.AgreementStatus.ACTIVE, agreement.status)
        assertEquals("card-1", agreement.paymentSourceId)
        assertEquals(null, viewModel.errorEvents.value)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
