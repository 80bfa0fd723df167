/*
 * Builds a chooser intent that lets the user either pick an image from a gallery app or take a
 * photo with a camera app. createIntent collects explicit per-app gallery intents from
 * getPickIntents and then appends the camera intent from createCameraIntent. getPickIntents tries
 * ACTION_GET_CONTENT first and falls back to ACTION_PICK. When a camera app exists,
 * createCameraIntent grants each matching camera package read and write access to the output uri
 * so the photo can be stored there.
 */
package dk.lorbelio.p2p.helper.imagepicker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore

class ImagePickerHelperImpl(private val context: Context) : ImagePickerIntentProvider {
    // Builds a chooser with the first gallery intent as target and the rest plus the camera intent as extra options
    override suspend fun createIntent(uri: Uri?): Intent {
        val allIntents = ArrayList<Intent>()
        allIntents.addAll(getPickIntents())
        allIntents.add(createCameraIntent(uri))
        // The camera intent is always appended last, so if no gallery app matched, the camera
        // intent itself becomes the chooser target.
        val intent: Intent = if (allIntents.isEmpty()) Intent() else allIntents.first()
        // Everything after the target, including the camera intent, is offered as an extra chooser
        // entry.
        val initialIntents = allIntents.drop(1)
        val chooserIntent = Intent.createChooser(intent, null).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
        }
        return chooserIntent
    }

    suspend fun createCameraIntent(uri: Uri?): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no camera activity resolves, the bare capture intent is returned with no output uri
        // and no grants.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            val resInfoList: List<ResolveInfo> = context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // Every camera app must be allowed to write the photo to the given uri
            for (resolveInfo in resInfoList) {
                // With a null uri, EXTRA_OUTPUT is still set to null but no permissions are
                // granted.
                if (uri == null) continue
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    uri,
                    (Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }

        return intent
    }

    fun getPickIntents(): List<Intent> {
        // ACTION_PICK is queried only when no activity handles ACTION_GET_CONTENT for images.
        var intents = queryGalleryIntents(Intent.ACTION_GET_CONTENT)
        if (intents.isEmpty()) {
            intents = queryGalleryIntents(Intent.ACTION_PICK)
        }
        return intents
    }

    private fun queryGalleryIntents(action: String): List<Intent> {
        val result: MutableList<Intent> = ArrayList()
        // GET_CONTENT carries no data uri, while PICK targets the external images collection.
        val intent = when (action) {
            Intent.ACTION_GET_CONTENT -> Intent(action)
            else -> Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        // Data and type are set together, because setting only the type would clear the data uri
        // that PICK needs.
        intent.setDataAndType(intent.data, "image/*")
        val resInfoList = context.packageManager.queryIntentActivities(intent, 0)
        for (resInfo in resInfoList) {
            // Each matching activity gets its own copy, pinned to its component and package, so
            // the chooser shows one entry per app.
            val intentCopy = Intent(intent)
            val activityInfo = resInfo.activityInfo
            intentCopy.component = ComponentName(
                activityInfo.packageName,
                activityInfo.name
            )
            intentCopy.setPackage(activityInfo.packageName)
            result.add(intentCopy)
        }
        return result
    }

    companion object
}
