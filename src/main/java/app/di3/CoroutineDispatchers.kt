/*
 * Holds optional dispatcher overrides and falls back to Dispatchers.Main, IO and Default when an
 * override is null. The fallback is checked on each property read, and scopes are built around a
 * caller-chosen dispatcher.
 */
package app.di3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

@Suppress("ConstructorParameterNaming", "VariableNaming")
class CoroutineDispatchers(
    private val _mainDispatcher: MainCoroutineDispatcher? = null,
    private val _ioDispatcher: CoroutineDispatcher? = null,
    private val _defaultDispatcher: CoroutineDispatcher? = null
) {
    val mainDispatcher: MainCoroutineDispatcher
        get() = _mainDispatcher ?: Dispatchers.Main

    val ioDispatcher: CoroutineDispatcher
        get() = _ioDispatcher ?: Dispatchers.IO

    val defaultDispatcher: CoroutineDispatcher
        get() = _defaultDispatcher ?: Dispatchers.Default

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its siblings.
     * The parameter shadows the mainDispatcher property, so the argument's dispatcher is the one
     * used.
     */
    fun createScope(mainDispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + mainDispatcher)
    }

    companion object
}
