/*
 * Brings a hidden ImageButton into view with a 250 ms fade and flip; visible buttons are left
 * untouched.
 */
package dk.lorbelio.p2p.utils

import android.view.View
import android.widget.ImageButton

/**
 * Animate ImageButton in if not visible
 */
internal fun ImageButton.animateShow() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        alpha = 0f
        rotationX = 90f
        animate().setDuration(250L).alpha(1f).rotationX(0f).start()
    }
}
