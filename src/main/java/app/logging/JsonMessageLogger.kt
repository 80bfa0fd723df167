package app.logging

import app.features.FeatureFlags
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class JsonMessageLogger(
    private val tag: String,
    private val features: FeatureFlags // Controls compaction of long tokens
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        var processedMessage = message
        // A run of 499 characters stays; 500 or more is replaced.
        if (features.isCompactLogsEnabled()) {
            // Replace unbroken runs of 500 or more characters with a marker
            processedMessage = try {
                // Whitespace, &, quotes and braces end a run, so long values or tokens are
                // replaced while JSON structure stays parseable.
                val pattern = Regex("[^\\s&\"{}]{500,}")
                processedMessage.replace(pattern, "🧳 (Compacted)")
            } catch (e: Exception) {
                Timber.e(e) // Log error during compaction
                processedMessage // Proceed with original message
            }
        }

        // Compaction runs first, so formatted JSON shows the marker; arrays fail JSONObject and
        // are logged unchanged.
        if (processedMessage.startsWith("{") || processedMessage.startsWith("[")) {
            processedMessage = formatJson(processedMessage)
        }
        Timber.tag(tag).d(processedMessage)
    }

    private fun formatJson(jsonObjectString: String): String {
        var jsonMessage = jsonObjectString
        try {
            jsonMessage = JSONObject(jsonObjectString).toString(4)
        } catch (e: JSONException) {
            // Not a JSON object; keep the message as it is
        }

        return jsonMessage
    }
}
