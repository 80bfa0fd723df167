/*
 * Wraps the list of toasts from the service, kept intact under code shrinking.
 */
package dk.lorbelio.p2p.feature.actionabletoast.service.model

import androidx.annotation.Keep

@Keep
data class ToastsDataResponse(val toasts: List<ToastDataResponse>)
