/*
 * Base activity that republishes each Android lifecycle callback as an ActivityEvent on a
 * BehaviorSubject, so Rx streams in subclasses can be ended at a lifecycle event through
 * RxLifecycle transformers. CREATE, START and RESUME are sent after the superclass call, and
 * PAUSE, STOP and DESTROY before it.
 */
package dk.lorbelio.p2p.feature.base.activity

import android.os.Bundle

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.subjects.BehaviorSubject

import dagger.android.support.DaggerAppCompatActivity

abstract class LifecycleActivity : DaggerAppCompatActivity() {

    // Emits the activity's lifecycle events so subscriptions can be bound to them
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    /**
     * Ends the stream at the event paired with the latest one seen: a subscription made after
     * RESUME completes at PAUSE, one made after CREATE completes at DESTROY.
     */
    open fun <T> bindToLifecycle(): LifecycleTransformer<T?> {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    /**
     * Ends the stream when the given event is emitted, whenever the subscription was made.
     */
    open fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T?> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    override fun onDestroy() {
        // Sent before super so bound streams stop while the activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }
}
