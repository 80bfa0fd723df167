/*
 * Keeps an activity's session checked across its lifecycle. An invalid session at ON_CREATE calls
 * logOut with TimeOut. An invalid session at ON_RESUME goes through redirectToLogin instead. Every
 * pause stamps the last active time. Between ON_START and ON_STOP the handler is registered on the
 * event bus, and an ExceptionResult event forces a logout.
 */
package dk.lorbelio.p2p

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.DeepLinkHandler
import event.bus.EventBusHolder
import event.bus.ExceptionResult
import timber.log.Timber

/**
 * Provides behavior of redirecting users to log in page
 */
class LogOutHandler(private val activity: AppCompatActivity) : LifecycleObserver {

    private val lifecycle: Lifecycle = activity.lifecycle
    private val session: SessionState = activity.application as SessionState

    /**
     * Registering makes the lifecycle deliver the annotated callbacks below, including ON_RESUME
     * for a handler created after the activity has already reached RESUMED.
     */
    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Register and unregister are paired across ON_START and ON_STOP, so the handler is on the
        // bus only while the activity is started.
        EventBusHolder.get().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBusHolder.get().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!session.isSessionValid()) {
            Timber.d("Automatically logging out")
            logOut(activity, LogoutReason.TimeOut)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Detaching at destroy stops the lifecycle from holding the handler once the activity is
        // gone.
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The time is recorded on every pause, before the validity check on the next resume.
        session.updateLastActiveTime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!session.isSessionValid()) {
            // Unlike logOut, this path does not check isFinishing, always clears the task and
            // always marks a timeout.
            redirectToLogin()
        }
    }

    fun onEvent(exceptionResult: ExceptionResult) {
        Timber.i("Force logout $exceptionResult")
        logOut(activity, LogoutReason.ForceLogout)
    }

    private fun redirectToLogin() {
        Timber.d("onSessionTimedOut")
        session.logout()
        val intent = Intent(activity, BaseApplication.getInstance().loginActivityClass)
        intent.putExtra("IS_TIMEOUT", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A pending deep link is copied into the login intent, flagged with IS_CUSTOM_URL, then
        // reset after it has been handed off.
        if (DeepLinkHandler.getInstance().hasUri() == true) {
            intent.putExtra("IS_CUSTOM_URL", true)
            DeepLinkHandler.getInstance().applyToIntent(intent)
            DeepLinkHandler.getInstance().reset()
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
