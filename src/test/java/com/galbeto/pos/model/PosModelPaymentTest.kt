package com.galbeto.pos.model

import app.mvi.TrackingManager
import com.galbeto.pos.model.plugins.PosModelEmptyBleProtocol
import com.galbeto.pos.model.plugins.PosModelWebSocketV1
import com.galbeto.pos.service.model.SendMoneyPosRequest
import com.galbeto.pos.service.model.SendMoneyPosResponse
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.PaymentService
import pos.messages.PosMessenger
import java.math.BigDecimal

/**
 * Paying at a shop terminal (the legacy socket): the terminal's messages, read by PosMessenger,
 * take the model from the shop to the created payment; the user's accept and the terminal's
 * PaymentValid send the money and complete the payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PosModelPaymentTest {

    private val sent = mutableListOf<SendMoneyPosRequest>()

    private val paymentService = object : PaymentService {
        override fun sendMoney(request: SendMoneyPosRequest): Observable<SendMoneyPosResponse> {
            sent.add(request)
            return Observable.just(SendMoneyPosResponse("payment-1", request.amount, "**** 1234", "Visa"))
        }

        override fun checkAvailability(): Observable<Boolean> = Observable.just(true)
    }

    @Before
    fun runOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
    }

    @Test
    fun aTerminalPaymentIsCheckedInCreatedAcceptedAndCompleted() {
        val messenger = PosMessenger("wss://localhost/pos", TrackingManager(), "app-1", true, "4512345678",
                "POS1", "customer-1", "profile-1", "agent", { "token" })
        val model = PosModelImpl(Dispatchers.Unconfined, "beacon-1", "45", "", "",
                paymentService, PosModelWebSocketV1(messenger), PosModelEmptyBleProtocol(), 60_000L)
        val states = model.states.test()

        messenger.onTextMessage("""{"Type":"PosInfo","Data":{"Alias":"4587654321","PosName":"Till 1",
            "MerchantName":"Bakery","PosId":"POS1","LocationName":"Main street"}}""")
        val checkedIn = states.values().last() as PosModelState.CheckedIn
        assertEquals("Bakery", checkedIn.merchantName)

        messenger.onTextMessage("""{"Type":"PaymentRequest","Data":{"Amount":12.5,"OrderId":"order-1"}}""")
        val created = states.values().last() as PosModelState.PaymentCreated
        assertEquals(BigDecimal.valueOf(12.5), created.amount)
        assertEquals(PosModelState.PaymentCreated.Status.New, created.status)

        model.actions.onNext(PosModelAction.AcceptPayment(created.paymentId, "card-1", "order-1",
                created.requestId, created.amount, "DKK"))
        assertTrue(states.values().last() is PosModelState.PaymentAccepted)

        messenger.onTextMessage("""{"Type":"PaymentValid"}""")
        val completed = states.values().last() as PosModelState.PaymentCompleted
        assertEquals("payment-1", completed.paymentId)
        assertEquals("order-1", completed.orderId)
        assertEquals("card-1", sent.single().selectedCardChecksum)
        assertEquals("4587654321", sent.single().alias)
        model.dispose()
    }
}
