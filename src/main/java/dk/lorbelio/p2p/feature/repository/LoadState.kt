/*
 * Runs a suspending call inside a Flow that emits Idle first, then the mapped result, or an Error
 * built from a thrown exception.
 */
package dk.lorbelio.p2p.feature.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun <S : Any, E : Any, R : Any> load(
        call: suspend () -> R,
        mapResult: suspend (R) -> Result<S, E>,
        onException: suspend (Throwable) -> E
): Flow<Result<S, E>> = flow<Result<S, E>> {
    emit(Result.Idle())
    val result = call()
    emit(mapResult(result))
}.catch {
    Timber.d(it)
    emit(Result.Error(onException(it)))
}
