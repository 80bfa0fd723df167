package dk.lorbelio.p2p.feature.util.extensions

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

/**
 * Launches activity contract without requiring types of arguments, nor the NoArgs constructor
 */
fun ActivityResultLauncher<Bundle?>.launchWithoutArgs() {
    // The input is null, so the registered contract receives no Bundle.
    launch(null)
}
