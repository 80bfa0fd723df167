package dk.lorbelio.p2p.helper

import android.content.Context
import android.content.Intent

/**
 * Kotlin forms of [ActivityLauncher]: startActivitySafely throws ActivityNotResolvedException when
 * no app can handle the intent.
 */
fun Context.startActivitySafely(intent: Intent) = ActivityLauncher.startActivitySafely(this, intent)

fun Context.startActivityDelayed(intent: Intent) = ActivityLauncher.startActivityDelayed(this, intent)
