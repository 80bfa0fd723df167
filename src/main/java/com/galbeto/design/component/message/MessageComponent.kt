/*
 * A card for typing a message and attaching one image, which reports both back through callbacks
 * in a MessageComponentConfiguration. setUp must run first, because it stores the configuration
 * that the click listeners, the delete dialog and removeImage read. The host drives the image
 * flow. A tap on the pick icon passes the permission list, and whether all of it is granted, to
 * onPickImageClicked. The host then calls showImageLoading, setSelectedImage and setImageVisible
 * as the image arrives. Edits go to onTextChanged, and the component also acts as the callback of
 * a length watcher whose string result replaces the field text.
 */
package com.galbeto.design.component.message

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galbeto.design.R
import app.input.MaxLengthWatcher
import app.input.StringCallback

class MessageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), StringCallback {

    companion object {

        /**
         * Storage read, storage write and camera permissions, passed with each pick-image request
         * so the host can request them.
         */
        private val permissions = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    init {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.view_message_component,
            this,
            true
        )
    }

    /**
     * Assigned in setUp; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: MessageComponentConfiguration

    /**
     * True only when every listed permission is granted; one denied permission makes it false.
     */
    private fun checkPermissions() = permissions.all { permission ->
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onResult(s: String?) {
        findViewById<EditText>(R.id.etMessageText).apply {
            setText(s)
            // Moves the cursor to the end of the new text, so after setting five characters the
            // selection is at 5.
            setSelection(text.length)
        }
    }

    /**
     * Restores the pick icon, clears the selected image and tells the host. The selected image
     * view's visibility is left as it was.
     */
    private fun removeImage() {
        findViewById<ImageView>(R.id.ivPickImage).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivSelectedImage).setImageDrawable(null)
        configuration.onImageDeleted()
    }

    /**
     * Both buttons remove the image, and the primary one also starts a new pick, so it acts as
     * replace.
     */
    private fun showDeleteImageDialog() {
        AlertDialog.Builder(context)
            .setTitle(configuration.deleteImageDialogTitleText)
            .setPositiveButton(configuration.deleteImageDialogPrimaryButtonText) { _, _ ->
                removeImage()
                configuration.onPickImageClicked(permissions, checkPermissions())
            }
            .setNegativeButton(configuration.deleteImageDialogSecondaryButtonText) { _, _ ->
                removeImage()
            }
            .create()
            .show()
    }

    private class MessageTextWatcher(
        private val configuration: MessageComponentConfiguration
    ) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            // Only the final text is forwarded; a null editable becomes the string "null" through
            // Kotlin's toString.
            configuration.onTextChanged(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not implemented
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not implemented
        }
    }

    /**
     * Hides the loader and shows the selected image when isSent is true, or the pick icon when it
     * is false, never both.
     */
    fun setImageVisible(isSent: Boolean) {
        findViewById<ProgressBar>(R.id.pbMessageImageLoader).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPickImage).visibility =
            if (isSent) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivSelectedImage).visibility =
            if (isSent) View.VISIBLE else View.GONE
    }

    fun setSelectedImage(imageBitmap: Bitmap) {
        findViewById<ImageView>(R.id.ivSelectedImage).apply {
            RoundedBitmapDrawableFactory.create(resources, imageBitmap).let { rounded ->
                rounded.cornerRadius = imageBitmap.height / 4f
                setImageDrawable(rounded)
            }
        }

        findViewById<ImageView>(R.id.ivPickImage).visibility = View.GONE
    }

    fun setUp(configuration: MessageComponentConfiguration) {
        this.configuration = configuration

        findViewById<ImageView>(R.id.ivSelectedImage).setOnClickListener {
            showDeleteImageDialog()
        }

        findViewById<ImageView>(R.id.ivPickImage).setOnClickListener {
            configuration.onPickImageClicked(permissions, checkPermissions())
        }

        findViewById<EditText>(R.id.etMessageText).apply {
            isEnabled = configuration.isMessageFieldEnabled
            // The message is set before the watchers below are added, so it is not reported to
            // onTextChanged or to the length watcher.
            setText(configuration.message)
            // The first watcher forwards each edit to the host. The second gets a maximum of 66
            // and reports back to this component through onResult.
            addTextChangedListener(
                MessageTextWatcher(configuration)
            )
            addTextChangedListener(
                MaxLengthWatcher(
                    callback = this@MessageComponent,
                    maxLength = 66
                )
            )
            hint = configuration.hintText
        }

        // The attach buttons container is shown only when image attaching is enabled.
        findViewById<View>(R.id.wButtons).visibility =
            if (configuration.isImageAttachingEnabled) View.VISIBLE else View.GONE

        // Corners come from a dimension resource, and elevation is zeroed so the card draws flat.
        radius = resources.getDimension(R.dimen.message_card_radius)
        elevation = 0f
    }

    /**
     * Shows the loader in place of the pick icon while an image is being fetched; setImageVisible
     * hides it again.
     */
    fun showImageLoading() {
        findViewById<ProgressBar>(R.id.pbMessageImageLoader).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivPickImage).visibility = View.GONE
    }
}
