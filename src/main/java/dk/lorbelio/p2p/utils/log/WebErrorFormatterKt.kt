/*
 * Builds a one-line web view error description. Each extra is appended as ", key=value" in list
 * order, so null or empty extras add nothing, while [("id", 5)] adds ", id=5".
 */
package dk.lorbelio.p2p.utils.log

fun formatWebError(
    name: String,
    errorCode: Int,
    description: String,
    failingUrl: String,
    url: String,
    extras: List<Pair<String, Any>>?
): String {

    val extrasMessage = run {
        var extrasStr = ""
        extras?.forEach {
            extrasStr += ", ${it.first}=${it.second}"
        }
        extrasStr
    }

    return "%s web view failed with errorCode=%d, description=%s, failingUrl=%s, url=%s"
        .format(name, errorCode, description, failingUrl, url) + extrasMessage
}
