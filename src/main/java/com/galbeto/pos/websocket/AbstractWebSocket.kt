/*
 * Keeps one client websocket session open and turns each incoming text frame into a call to
 * onTextMessage, while subclasses can emit values of T on subject for callers of observe. connect
 * builds a Ktor HttpClient on the OkHttp engine and runs the session in a coroutine tied to job.
 * Sends and keep-alives are launched in this object's own scope on a pausable executor that is
 * resumed only once the session opens, so earlier sends wait in its queue. status moves from
 * Connecting to Connected and then to Failed or Disconnected, and close cancels job, which ends
 * both kinds of coroutine.
 */
package com.galbeto.pos.websocket

import app.action.PaymentState
import com.galbeto.pos.websocket.PosWebSocketClient.ConnectionStatus
import dk.lorbelio.pos.sdk.dispatchers.ExecutorDispatcher
import dk.lorbelio.pos.sdk.dispatchers.PausableThreadPoolExecutor
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.websocket.DefaultClientWebSocketSession
import io.ktor.client.features.websocket.WebSockets
import io.ktor.client.features.websocket.webSocket
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.close
import io.ktor.http.cio.websocket.readText
import io.ktor.http.cio.websocket.send
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A websocket wrapper around OkHttp's WebSocket
 */
abstract class AbstractWebSocket<T>(
    private val url: String,
    private val tracker: TrackingManager,
    private val addCertificatePinning: OkHttpClient.Builder.() -> Unit = {}
) : PosWebSocket<T>,
    CoroutineScope {

    // Paused in init and again on each openConnection, and resumed inside the open session, so
    // coroutines launched in this scope queue up until a connection exists.
    private val dispatcher = ExecutorDispatcher(
        PausableThreadPoolExecutor(
            1, 1,
            0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue<Runnable>()
        )
    )
    private var job = SupervisorJob()
    // Read on every launch, so the fresh SupervisorJob that openConnection installs after a close
    // is picked up by later launches.
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    final override var status: ConnectionStatus = ConnectionStatus.Connecting
        private set

    override var messageId: String = ""

    // Callers reach it only through observe(); once onError is called, the PublishSubject
    // terminates for every subscriber.
    protected val subject = PublishSubject.create<T>()
    private var session: DefaultClientWebSocketSession? = null
    private var keepAliveJob: Job? = null

    init {
        dispatcher.pause()
    }

    // Called from the receive loop for each text frame; an exception thrown here sets status to
    // Failed and errors the subject, but reading continues.
    @Throws(JSONException::class)
    abstract fun onTextMessage(text: String)

    // Empty default bodies, so a subclass need only override the operations it handles.
    @Throws(JSONException::class)
    override fun acceptReservation(cardId: String) { }

    @Throws(JSONException::class)
    override fun cancelReservation() { }

    @Throws(JSONException::class)
    override fun reissuePayment(orderId: String) { }

    // When connected, the session is closed from a coroutine on this scope and job is cancelled
    // only after that, so the close frame is sent first; in any other status the state changes at
    // once. The keep-alive job is cancelled immediately in both cases.
    override fun close() {
        when (status) {
            ConnectionStatus.Connected -> launch {
                try {
                    Timber.i("Closing connection")
                    session?.let {
                        it.close()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    status = ConnectionStatus.Disconnected
                    session = null
                }
                job.cancel()
            }
            else -> {
                status = ConnectionStatus.Disconnected
                job.cancel()
            }
        }

        keepAliveJob?.cancel()
    }

    override fun connect() {
        openConnection(url)
    }

    override fun observe(): Observable<T> = subject.hide()

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun openConnection(url: String) {
        status = ConnectionStatus.Connecting
        tracker.track(PaymentState.PaymentCancelled)
        dispatcher.pause()

        // close leaves job cancelled, and a launch in a cancelled job would never run, so
        // reconnecting needs a new one.
        if (!job.isActive) {
            job = SupervisorJob()
        }

        try {
            val client = HttpClient(OkHttp) {
                install(WebSockets)

                engine {
                    config {
                        connectionSpecs(listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()))
                        connectTimeout(10, TimeUnit.SECONDS)
                        // Zero means no timeout in OkHttp, so a quiet but open socket is not
                        // dropped between keep-alives.
                        readTimeout(0, TimeUnit.SECONDS)
                        writeTimeout(0, TimeUnit.SECONDS)

                        // Runs last on the OkHttp builder, so the caller's pinning is added on top
                        // of the TLS and timeout settings above.
                        addCertificatePinning(this)
                    }
                }
            }

            // With only job as context this runs on the default dispatcher rather than the paused
            // executor, so the connection can open while that executor is held; as a child of job
            // it is still cancelled by close.
            GlobalScope.launch (job) {
                try {
                    client.webSocket(url) {
                        session = this
                        status = ConnectionStatus.Connected
                        tracker.track(PaymentState.PaymentReset)

                        Timber.d("Opened on $url")
                        // startKeepAlive launches on the still-paused executor, so its loop starts
                        // only after the resume below.
                        startKeepAlive()
                        dispatcher.resume()

                        try {
                            while (isActive) {
                                try {
                                    // Frames other than text are read and ignored.
                                    when (val incoming = incoming.receive()) {
                                        is Frame.Text -> onTextMessage(incoming.readText())
                                        else -> {}
                                    }
                                } catch (ex: ClosedReceiveChannelException) {
                                    // Rethrown past the generic handler so the outer catch treats
                                    // a closed channel as a disconnect and emits
                                    // WebSocketClosedException.
                                    throw ex
                                } catch (ex: Exception) {
                                    if (ex !is CancellationException) {
                                        status = ConnectionStatus.Failed
                                        subject.onError(ex)
                                    }
                                }
                            }
                        } catch (e: ClosedReceiveChannelException) {
                            Timber.d("Closed with ${e.message}")
                            status = ConnectionStatus.Disconnected
                            subject.onError(WebSocketClosedException())
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation from close is not treated as an error, so it leaves status and
                    // subject untouched.
                    if (e !is CancellationException) {
                        status = ConnectionStatus.Failed
                        Timber.e(e, "Unable to open websocket")
                        subject.onError(e)
                    }
                } finally {
                    // A client is built for each connection, so it is closed whenever this
                    // coroutine ends.
                    client.close()
                }
            }
        } catch (ex: Exception) {
            status = ConnectionStatus.Failed
            Timber.e(ex, "Unable to create websocket")
            subject.onError(ex)
        }
    }

    // Because the send runs on the pausable executor, a message sent before the session opens
    // waits in the queue. status is checked only when the coroutine runs, and the message is
    // dropped with a debug log if the socket is not Connected then. Errors are logged, never
    // thrown to the caller.
    protected fun sendTextMessage(text: String) {
        launch {
            try {
                if (status != ConnectionStatus.Connected) {
                    Timber.d(IllegalStateException("Unable to send message $text on closed WebSocket"))
                    return@launch
                }

                session?.let {
                    it.send(text)
                }

                Timber.d("Message sent (${this@AbstractWebSocket}): $text")
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    // Sends a JSON object with type KeepAlive and an empty data object every 30000 ms, the first
    // after one full interval. Ticks while not Connected skip the send but keep looping. The loop
    // ends when keepAliveJob or job is cancelled, and that cancellation is caught and logged.
    protected open fun startKeepAlive() {
        val interval = 30000L
        val messageJson = JSONObject()
            .put("data", JSONObject())
            .put("type", "KeepAlive")
        val text = messageJson.toString()
        keepAliveJob = launch {
            try {
                delay(interval)
                while (true) {
                    if (status == ConnectionStatus.Connected) {
                        session?.let {
                            it.send(text)
                        }
                        Timber.i("KeepAlive sent...")
                    }
                    delay(interval)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}
