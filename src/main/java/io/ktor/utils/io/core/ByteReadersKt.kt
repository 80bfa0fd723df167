package io.ktor.utils.io.core

import io.ktor.utils.io.core.internal.completeReadHead
import io.ktor.utils.io.core.internal.prepareReadFirstHead
import io.ktor.utils.io.core.internal.prepareReadNextHead

/**
 * Read up to [length] bytes to the specified byte [dst] array at [offset]
 * @return actual bytes read might be less than [length] if end of input encountered before all requested bytes
 *   were read.
 */
public fun Input.readAvailable(dst: ByteArray, offset: Int = 0, length: Int = dst.size - offset): Int {
    // Returns 0 without touching dst when not even one byte can be read.
    var view = prepareReadFirstHead(1) ?: return 0
    var rem = length
    var off = offset
    while (true) {
        val size = minOf(rem, view.readRemaining)
        // The current head is released before rethrowing, so a failed copy does not leave it held.
        try {
            view.readFully(dst, off, size)
        } catch (cause: Throwable) {
            completeReadHead(view)
            throw cause
        }
        off += size
        rem -= size
        if (rem <= 0) {
            completeReadHead(view)
            break
        }
        // Null means end of input, and the bytes already copied are counted; for example, length
        // 10 with chunks of 4 and 3 returns 7.
        view = prepareReadNextHead(view) ?: break
    }
    return length - rem
}

/**
 * Reads [length] bytes from the [Input] and writes them to [dst]:[Buffer]
 *
 * Fails if there are not enough bytes to read [length] bytes.
 */
public fun Input.readFully(dst: Buffer, length: Int) {
    var rem = length
    var view = prepareReadFirstHead(1)
    while (view != null) {
        val size = minOf(rem, view.readRemaining)
        try {
            view.readFully(dst, size)
        } catch (cause: Throwable) {
            completeReadHead(view)
            throw cause
        }
        rem -= size
        if (rem <= 0) {
            completeReadHead(view)
            break
        }
        view = prepareReadNextHead(view)
    }

    // Reports how many bytes were still missing; for example, 8 requested with 5 available reports
    // 3.
    if (rem > 0) {
        prematureEndOfStream(rem)
    }
}

/**
 * Reads [length] bytes to the specified byte [dst] array at [offset]
 *
 * Fails if there are not enough bytes to read [length] bytes.
 */
public fun Input.readFully(dst: ByteArray, offset: Int, length: Int) {
    var rem = length
    var off = offset
    var view = prepareReadFirstHead(1)
    while (view != null) {
        val size = minOf(rem, view.readRemaining)
        try {
            view.readFully(dst, off, size)
        } catch (cause: Throwable) {
            completeReadHead(view)
            throw cause
        }
        off += size
        rem -= size
        if (rem <= 0) {
            completeReadHead(view)
            break
        }
        view = prepareReadNextHead(view)
    }

    // Same short-read rule as the Buffer overload.
    if (rem > 0) {
        prematureEndOfStream(rem)
    }
}
