/*
 * Request body holding only the chosen payment source identifier.
 */
package dk.lorbelio.p2p.feature.request.service

import androidx.annotation.Keep

@Keep
data class MakeRequestPaymentRequest(val paymentSourceId: String)
