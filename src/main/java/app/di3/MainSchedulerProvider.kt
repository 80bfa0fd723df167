/*
 * Returns the injected RxJava scheduler, or the Android main-thread scheduler when none was given,
 * checked on each read.
 */
package app.di3

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

@Suppress("ConstructorParameterNaming", "VariableNaming")
class MainSchedulerProvider(
    private val _scheduler: Scheduler? = null
) {
    val scheduler: Scheduler
        get() = _scheduler ?: AndroidSchedulers.mainThread()

    companion object
}
