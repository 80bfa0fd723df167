package androidx.databinding

/*
 * Stands in for androidx.databinding.ViewDataBindingKtx of androidx.databinding:databinding-ktx,
 * which the Maven registry does not serve: lets a binding observe a StateFlow as one of its local
 * fields. The flow is collected while the binding's lifecycle owner is at least started; each value
 * is a field change of the binding.
 */

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object ViewDataBindingKtx {

    @JvmStatic
    fun updateStateFlowRegistration(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        observable: Flow<*>?
    ): Boolean = viewDataBinding.updateRegistration(localFieldId, observable) { binding, fieldId ->
        StateFlowListener(binding, fieldId)
    }

    private class StateFlowListener(binding: ViewDataBinding, localFieldId: Int) :
        ViewDataBinding.FieldListener(binding, localFieldId) {

        private var observerJob: Job? = null

        override fun addListener(target: Any) {
            val lifecycleOwner = owner ?: return
            startCollection(lifecycleOwner, target as Flow<*>)
        }

        override fun removeListener(target: Any) {
            observerJob?.cancel()
            observerJob = null
        }

        private fun startCollection(lifecycleOwner: LifecycleOwner, flow: Flow<*>) {
            observerJob?.cancel()
            val listener = WeakReference(this)
            observerJob = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        listener.get()?.changed(flow, 0)
                    }
                }
            }
        }
    }
}
