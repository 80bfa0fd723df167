/*
 * Wraps a string as a byte-array body, encoding it once at construction with the charset named in
 * the content type, or with UTF-8 when none is named.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

/**
 * An utility class to represent [String] body in [OutgoingContent.ByteArrayContent]
 */
public class TextContent(
    private val text: String,
    override val contentType: ContentType,
    private val charset: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray

    init {
        val charset = contentType.charset() ?: Charsets.UTF_8
        val charsetEncoder = charset.newEncoder()

        bytes = charsetEncoder.encodeToByteArray(text, 0, text.length)
    }

    /**
     * Counts encoded bytes, not characters: "é" encoded as UTF-8 gives a length of 2.
     */
    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
