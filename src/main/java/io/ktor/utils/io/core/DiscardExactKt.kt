package io.ktor.utils.io.core

/**
 * Discards exactly [n] bytes or fails.
 */
public fun Input.discardExact(n: Int): Unit = discardExact(n.toLong())

/**
 * Discards exactly [n] bytes or fails.
 *
 * @param n Number of bytes to be discarded.
 */
public fun Input.discardExact(n: Long) {
    val discarded = discard(n)
    // Any shortfall, for example 7 of 10, throws IllegalStateException.
    if (discarded != n) {
        error("Only $discarded bytes were discarded of $n requested")
    }
}
