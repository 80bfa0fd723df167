/*
 * Keeps running Firebase Performance traces by key, started on startTrace and stopped once on
 * stopTrace.
 */
package app.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class TraceRegistry {
    private val traces = mutableMapOf<String, Trace>()

    private fun createTrace(key: String) = FirebasePerformance.getInstance().newTrace(key).also {
        it.start()
    }

    fun startTrace(key: String) {
        traces.put(key, createTrace(key))
    }

    fun stopTrace(key: String) {
        // Removing the trace before stopping it makes a repeated or unknown stopTrace do nothing.
        traces.remove(key)?.stop()
    }
}
