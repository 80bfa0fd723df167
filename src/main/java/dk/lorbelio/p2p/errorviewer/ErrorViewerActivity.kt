package dk.lorbelio.p2p.errorviewer

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Empty activity; not meant to be used in release builds.
 */
class ErrorViewerActivity : Activity() {


    companion object {
        /**
         * Always throws IllegalStateException, so no caller can get an intent from this.
         */
        fun createIntent(context: Context): Intent {
            error("ErrorViewerActivity is not supposed to be used in release builds!")
        }
    }
}
