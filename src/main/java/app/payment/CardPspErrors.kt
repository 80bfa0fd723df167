/*
 * Maps numeric error codes from the card processor to localized messages from the app's string
 * resources. Codes without their own string fall back to a generic message with the code formatted
 * into it.
 */
package app.payment

import android.content.res.Resources
import dk.lorbelio.mobilepay.R

class CardPspErrors(private val resources: Resources) {

    /**
     * Only the listed codes have dedicated strings, so gaps such as 103 or 204 take the else
     * branch; for example, 999 yields the generic message filled with 999.
     */
    fun getErrorMessage(errorCode: Int): String = when (errorCode) {
        101 -> resources.getString(R.string.card_psp_error_101)
        102 -> resources.getString(R.string.card_psp_error_102)

        201 -> resources.getString(R.string.card_psp_error_201)
        202 -> resources.getString(R.string.card_psp_error_202)
        203 -> resources.getString(R.string.card_psp_error_203)

        301 -> resources.getString(R.string.card_psp_error_301)

        400 -> resources.getString(R.string.card_psp_error_400)
        401 -> resources.getString(R.string.card_psp_error_401)
        402 -> resources.getString(R.string.card_psp_error_402)
        403 -> resources.getString(R.string.card_psp_error_403)
        404 -> resources.getString(R.string.card_psp_error_404)
        405 -> resources.getString(R.string.card_psp_error_405)

        508 -> resources.getString(R.string.card_psp_error_508)
        509 -> resources.getString(R.string.card_psp_error_509)
        510 -> resources.getString(R.string.card_psp_error_510)

        else -> resources.getString(R.string.card_psp_error_generic, errorCode)
    }
}
