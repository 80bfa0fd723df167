package content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Base type of the outgoing contents.
 */
sealed class OutgoingContent {
    /**
     * Defaults are no extra headers, unknown length (null) and no content type. Subclasses
     * override what they know.
     */
    open val headers: Headers
        get() = Headers.Empty

    open val contentLength: Long?
        get() = null

    open val contentType: ContentType?
        get() = null

    /**
     * Content that is represented by a [ByteArray]
     */
    abstract class ByteArrayContent : OutgoingContent() {
        abstract fun bytes(): ByteArray
    }

    /**
     * Content that is provided through a [ByteReadChannel].
     */
    abstract class ChannelContent : OutgoingContent() {
        abstract val channel: ByteReadChannel
    }

    /**
     * Content that writes itself to a [ByteWriteChannel].
     */
    abstract class WriteContent : OutgoingContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    /**
     * Represents no content.
     */
    abstract class EmptyContent : OutgoingContent()
}
