// Stands in for LifecycleOwner.addRepeatingJob of lifecycle-runtime-ktx 2.4.0-alpha02 (removed in
// later versions, not served by the registry): launches in the owner's lifecycleScope and runs the
// block each time the lifecycle reaches the state, cancelling it when it falls below, by
// repeatOnLifecycle of the lifecycle-runtime-ktx in use.

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun LifecycleOwner.addRepeatingJob(
    state: Lifecycle.State,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch(coroutineContext) {
    repeatOnLifecycle(state, block)
}
