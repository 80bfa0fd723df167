package app.logging

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

// Logs only responses that have a cache response
class ResponseLoggingInterceptor(
    private val tag: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Holds nanoseconds despite the name; dividing by 1e6 gives milliseconds, so 2,500,000 ns
        // elapsed prints "in 2.5m".
        val startMs = System.nanoTime()
        // Timing covers the whole proceed call, including the cache lookup.
        val response = chain.proceed(chain.request()) // Proceed with the actual request

        // This part proves the response came from the network
        if (response.cacheResponse == null) {
            return response // Just return, it's not from cache
        }

        try {
            val stringBuilder = StringBuilder()
            stringBuilder.append("<-- RESPONSE ${response.code} ${response.request.url}")
            stringBuilder.append(
                String.format(
                    Locale.getDefault(),
                    "in %.1fm",
                    (System.nanoTime() - startMs) / 1e6
                )
            )
            stringBuilder.append("\n")
            stringBuilder.append(String.format("%s", response.headers))

            val responseBody = readResponseBody(response)
            stringBuilder.append(responseBody ?: "No body!")

            stringBuilder.append("\n<---------------------- END CACHE")

            Timber.tag(tag).d(stringBuilder.toString())

        } catch (e: Exception) {
            // A logging failure never alters or drops the response returned below.
            Timber.tag(tag)
                .e(e, "There was an issue while logging response from ${response.request.url}")
        }

        return response // Return the original response unmodified
    }

    // Helper function to try and reformat JSON
    private fun formatJson(json: String): String {
        // Check if the string looks like JSON
        if (json.startsWith("{") || json.startsWith("[")) {
            // Only JSONObject is tried, so a body starting with "[" always lands in the catch and
            // is returned unformatted.
            try {
                // Use JSONObject for formatting
                return JSONObject(json).toString(4)
            } catch (e: JSONException) {
                // Not a JSON object; log the content unformatted
                return json
            }
        }
        return json
    }

    private fun readResponseBody(response: Response?): String? {
        try {
            if (response?.body != null) {
                val responseBody = response.body!!

                // Get the BufferedSource for this ResponseBody
                val source = responseBody.source()

                // Buffer the entire body
                source.request(Long.MAX_VALUE) // Request the whole body

                // The request(Long.MAX_VALUE) call above pulls the entire body into memory;
                // reading a clone later leaves this buffer, and the returned body, intact.
                val buffer = source.buffer // Buffer holding the loaded body

                val contentType = response.body!!.contentType()
                // With no content type nothing is logged, and the log shows "No body!".
                if (contentType != null) {
                    // Falls back to UTF-8 when the content type names no charset.
                    val charset = contentType.charset(Charset.forName("UTF-8"))
                    if (charset == null) {
                        return null
                    }

                    if (isPlainText(buffer)) {
                        // Read from a copy so the body stays available
                        val bodyString = buffer.clone().readString(charset)
                        return formatJson(bodyString)
                    }
                }
            }
        } catch (e: IOException) {
            // Body could not be read; nothing to log
        }
        return null
    }

    // Checks up to 16 code points of the first 64 bytes for control characters
    private fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Caps the sample at 64 bytes; a 10-byte body copies all 10.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)

            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tabs and newlines are whitespace, so they still count as plain text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}
