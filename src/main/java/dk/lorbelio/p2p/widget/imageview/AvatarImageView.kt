/*
 * Shows a person's avatar as a rounded picture, or as a generated initials drawable when no
 * picture is given. A bitmap passed to setImageBitmap is copied, clipped to an ellipse and shown.
 * A null bitmap falls back to updateAvatar, which reads the names stored by setInitials, so
 * setInitials must run first for initials to appear. Resource ids and URIs are set directly and
 * also handed to Coil, which loads them into this view as its target.
 */
package dk.lorbelio.p2p.widget.imageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarGenerator
import javax.inject.Inject

open class AvatarImageView : AppCompatImageView {
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Filled by the injection component in the constructor, but not while isInEditMode is true, so
     * it is only set at runtime.
     */
    @Inject
    lateinit var initialAvatar: InitialsAvatarGenerator

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * The two-argument constructor lands here with defStyle 0, and injection is skipped in edit
     * mode.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            BaseApplication.getInstance().injectionComponent.inject(this)
        }
    }

    // Clips the bitmap to a rounded rect; without a radius it becomes an ellipse
    private fun roundBitmap(bitmap: Bitmap, radius: Float? = null, padding: Float = 0f): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val imageRounded = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(imageRounded)
        // With no radius, the corner radii are half the width and half the height, so a 100x80
        // bitmap gives 50 and 40 and the rect becomes a full ellipse inset by padding; everything
        // outside it stays transparent.
        canvas.drawRoundRect(padding, padding, bitmap.width - padding, bitmap.height - padding,
                radius ?: (bitmap.width / 2.toFloat()), radius ?: (bitmap.height / 2.toFloat()), paint)
        // The input bitmap is recycled once it has been drawn, so callers must pass one they no
        // longer need.
        if (bitmap != imageRounded) {
            bitmap.recycle()
        }
        return imageRounded
    }

    protected fun updateAvatar() {
        // A null or empty name on either side shows the placeholder, so later steps only see
        // non-empty names.
        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            setImageResource(R.drawable.ic_no_avatar)
            return
        }

        val avatar = if (firstName == null || lastName == null) null else initialAvatar.createAvatar(lastName, firstName!!)
        // createAvatar may return null, which also falls back to the placeholder.
        if (avatar == null) {
            setImageResource(R.drawable.ic_no_avatar)
        } else {
            setImageDrawable(avatar)
        }
    }

    fun setInitials(firstName: String?, lastName: String?) {
        this.firstName = firstName
        this.lastName = lastName
    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (bm != null) {
            // The copy keeps the caller's bitmap alive, because roundBitmap recycles what it
            // receives. RGB_565 drops alpha in the copy, but the rounded result is ARGB_8888, so
            // its corners can be transparent.
            val roundedBitmap = roundBitmap(bm.copy(Bitmap.Config.RGB_565, false))
            setImageDrawable(BitmapDrawable(resources, roundedBitmap))
        } else {
            // A null bitmap shows the initials, or the placeholder, instead.
            updateAvatar()
        }
    }

    override fun setImageResource(resId: Int) {
        // The resource is set at once, then Coil loads the same id into this view, which replaces
        // the image when the request completes. updateAvatar's placeholder also takes this path.
        super.setImageResource(resId)

        // In the layout editor only the placeholder is shown, and no loader request is made.
        if (isInEditMode) {
            super.setImageResource(R.drawable.ic_no_avatar)
            return
        }

        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
                .data("drawable://$resId")
                .target(this).build()
        imageLoader.enqueue(request)
    }

    override fun setImageURI(uri: Uri?) {
        // The URI is set directly first, then its string form goes to Coil, which loads it into
        // this view.
        super.setImageURI(uri)

        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
                .data(uri.toString())
                .target(this).build()
        imageLoader.enqueue(request)
    }

    companion object
}
