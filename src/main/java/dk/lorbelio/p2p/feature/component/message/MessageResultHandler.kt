/*
 * Contract for turning a fragment's activity result into a selected image, or null when there is
 * none.
 */
package dk.lorbelio.p2p.feature.component.message

import android.content.Intent
import androidx.fragment.app.Fragment

interface MessageResultHandler {
    suspend fun handleResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): SelectedImage?
}
