/*
 * Holds the process-wide Crashlytics instance and tags later crash reports with a user id.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun setUserIdentifier(userId: String) {
        crashlytics.setUserId(userId)
    }
}
