/*
 * A Gson deserializer that turns a JSON string into a Date. It first tries an ISO-8601 date-time
 * with an offset, then each configured SimpleDateFormat pattern in array order, and returns the
 * first one that succeeds. Each failure is logged at debug level, and if every attempt fails it
 * throws JsonParseException listing the patterns.
 */
package app.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LenientDateDeserializer(private val datePatterns: Array<String>) : JsonDeserializer<Date> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Date {
        var jsonText: String? = jsonElement.asString
        if (jsonText == null) {
            jsonText = ""
        }

        try {
            // This succeeds only when the text carries an offset such as Z or +02:00; other text
            // falls through to the patterns.
            val dateOffset = OffsetDateTime.parse(jsonText)
            return Date(dateOffset.toInstant().toEpochMilli())
        } catch (e: DateTimeParseException) {
            Timber.d(Exception("Unable to parse $jsonText with OffsetDateTime", e))
        }

        for (pattern in datePatterns) {
            try {
                // A fresh formatter per attempt means no SimpleDateFormat instance, which is not
                // thread-safe, is shared between calls.
                val format = SimpleDateFormat(pattern, Locale.US)
                // With GMT set, text that has no zone of its own is read as a UTC instant.
                format.timeZone = TimeZone.getTimeZone("GMT")
                // parse(String) need only match a leading part of the text, so trailing characters
                // do not cause a failure.
                return format.parse(jsonText)!!
            } catch (e: Exception) {
                Timber.d(Exception("Unable to parse $jsonText with pattern $pattern", e))
            }
        }

        throw JsonParseException("Unparsable date: \"" + jsonText + "\". Supported formats: " + Arrays.toString(datePatterns))
    }
}
