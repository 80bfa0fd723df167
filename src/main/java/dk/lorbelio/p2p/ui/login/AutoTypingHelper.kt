package dk.lorbelio.p2p.ui.login

import android.view.KeyCharacterMap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Enters text into a view by dispatching its key events one at a time with a short delay.
 */
class AutoTypingHelper {

    private val keyCharacterMap: KeyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    fun enterText(view: View, text: String): Job {
        val events = keyCharacterMap.getEvents(text.toCharArray())
        // Runs on the main thread because views must get their key events there. The returned Job
        // lets the caller stop typing partway through.
        return GlobalScope.launch(Dispatchers.Main) {
            events.forEach {
                // Waits 200 ms before every event, and a plain character is both a key down and a
                // key up. So "ab" takes about 800 ms.
                delay(200)
                view.dispatchKeyEvent(it)
            }
        }
    }
}
