/*
 * Declares the contract for picking and preparing one photo: start begins the flow, the two result
 * methods take the permission and picker outcomes that the fragment receives, and scaleForReview
 * shrinks bytes into an EncodedImage. Result.Error lists the failures that can be reported.
 */
package dk.lorbelio.p2p.feature.identification.fullid.helper

import android.content.Intent
import androidx.fragment.app.Fragment

interface ImageSelectorHelper {

    sealed class Result {

        sealed class Error : Result() {

            /**
             * Photo selection failed.
             */
            object SelectionFailed : Error()

            /**
             * Failed to resize or encode image bytes.
             */
            object EncodeFailed : Error()
        }
    }

    fun start(fragment: Fragment)

    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        grantResults: IntArray
    )

    suspend fun onImageSelected(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    suspend fun scaleForReview(bytes: ByteArray): EncodedImage
}
