/*
 * Builds WebView request headers from a fixed header map. It adds Authorization only for
 * authorized requests and the client headers only for non-external endpoints.
 */
package dk.lorbelio.p2p.feature.identification.provider

class RequestHeaderBuilder(private val intrepidHeaders: Map<String, String>) {

    fun buildHeaders(isAuthorizedRequest: Boolean, isExternalEndpoint: Boolean) =
        mutableMapOf<String, String>().apply {
            if (isAuthorizedRequest) {
                // A header missing from the source map is sent with an empty value rather than
                // left out.
                put("Authorization", intrepidHeaders["Authorization"].orEmpty())
            }
            if (!isExternalEndpoint) {
                put("x-ibm-client-id", intrepidHeaders["x-ibm-client-id"].orEmpty())
                put("x-ibm-client-secret", intrepidHeaders["x-ibm-client-secret"].orEmpty())
                put("X-APP-VERSION", intrepidHeaders["X-APP-VERSION"].orEmpty())
            }
        }
}
