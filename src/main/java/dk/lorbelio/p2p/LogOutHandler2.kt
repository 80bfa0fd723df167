/*
 * Works like LogOutHandler, with the same bus registration across start and stop and the same
 * pause timestamp. It has no ON_CREATE check, and every logout goes through logOut, so no deep
 * link is forwarded. On resume it tells a timed-out session apart from one that is not logged in
 * and passes a different reason for each.
 */
package dk.lorbelio.p2p

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dk.lorbelio.p2p.base.SessionState
import event.bus.EventBusHolder
import event.bus.ExceptionResult
import timber.log.Timber

/**
 * Provides behavior of redirecting users to log in page
 */
class LogOutHandler2 (private val activity: AppCompatActivity) : LifecycleObserver {

    private val lifecycle: Lifecycle = activity.lifecycle
    private val session: SessionState = activity.application as SessionState

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        EventBusHolder.get().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBusHolder.get().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        session.updateLastActiveTime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Timeout is tested first, so a session that is both timed out and logged out is reported
        // as TimeOut.
        if (session.isTimedOut()) {
            Timber.d("Automatically logging out due to session timed out")
            logOut(activity, LogoutReason.TimeOut)
        } else if (!session.isLoggedIn()) {
            Timber.d("Automatically logging out due to not being logged in")
            logOut(activity, LogoutReason.ForceLogout)
        }
    }

    /**
     * Any ExceptionResult received while the activity is started logs out, whatever its content.
     */
    fun onEvent(exceptionResult: ExceptionResult) {
        Timber.i("Force logout $exceptionResult")
        logOut(activity, LogoutReason.ForceLogout)
    }
}
