/*
 * A result type with four states: Loading, Idle, Error carrying E, and Success carrying T.
 */
package dk.lorbelio.p2p.feature.repository

sealed class Result<out T, out E> {
    class Loading<T, E> : Result<T, E>()
    class Idle<T, E> : Result<T, E>()
    data class Error<T, E>(val error: E) : Result<T, E>()
    data class Success<T, E>(val result: T) : Result<T, E>()
}
