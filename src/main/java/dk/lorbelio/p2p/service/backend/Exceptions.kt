package dk.lorbelio.p2p.service.backend

import com.obnefen.tmf.core.network.backend.BackendException
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication

/**
 * The failure the onboarding screens raise when a step fails without an answer of its own, and the
 * text they show for any failure.
 */
object Exceptions {

    /**
     * A backend error without status that carries the generic error text as its message.
     */
    @JvmStatic
    fun createGenericError(): DbBackendException {
        val text = genericText()
        return DbBackendException(0, text, null as String?).apply { setDisplayMessage(text) }
    }

    /**
     * The message a backend failure carries for the user (DbBackendException's display text, the
     * REST error's message); the generic error text for anything else or an empty message.
     */
    @JvmStatic
    fun getLocalizedMessage(throwable: Throwable?): String {
        val message = (throwable as? BackendException)?.localizedMessage
        return if (message.isNullOrBlank()) genericText() else message
    }

    private fun genericText(): String =
        BaseApplication.getAppContext().getString(R.string.error_generic_error)
}
