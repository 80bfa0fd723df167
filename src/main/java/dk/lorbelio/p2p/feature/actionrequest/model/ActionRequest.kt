/*
 * Model for a pending action request: its type, the system that raised it, extra string data and a
 * priority. Requests sort by ascending priority number.
 */
package dk.lorbelio.p2p.feature.actionrequest.model

import androidx.annotation.Keep

@Keep
data class ActionRequest(
    val requestType: RequestType? = null,
    val requestingSystem: RequestingSystem? = null,
    val additionalData: Map<String, String> = emptyMap(),
    val priority: Int = 0
) : Comparable<ActionRequest> {

    companion object {
        const val PRIORITY_CRITICAL: Int = 1
        const val PRIORITY_HIGH: Int = 2
        const val PRIORITY_MEDIUM: Int = 3
        const val PRIORITY_LOW: Int = 4
    }

    /**
     * Lower numbers sort first, so PRIORITY_CRITICAL (1) comes before PRIORITY_LOW (4). The
     * default of 0 sorts ahead of all named levels.
     */
    override fun compareTo(other: ActionRequest): Int = priority.compareTo(other.priority)

    enum class RequestType {
        Agreement,
        OneOff,
        Connect,
        Received,
        Request
    }

    enum class RequestingSystem {
        RecurringPayments,
        ClientAuthentication,
        Invoice,
        Online
    }
}
