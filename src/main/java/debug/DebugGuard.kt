/*
 * Both companion functions ignore their nullable Context and always throw IllegalStateException,
 * so any call to enable or disable debug tools fails.
 */
package debug

import android.content.Context

class DebugGuard {
    companion object {
        fun enableDebugTools(context: Context?) {
            throw IllegalStateException("Not allowed in release builds!")
        }

        fun disableDebugTools(context: Context?) {
            throw IllegalStateException("Not allowed in release builds!")
        }
    }
}
