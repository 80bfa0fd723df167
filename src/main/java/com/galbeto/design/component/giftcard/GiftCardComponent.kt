/*
 * Shows a product image inside the gift card layout and sets its accessibility and enabled state
 * from a configuration. Outside edit mode the layout is inflated through data binding and the
 * binding is kept, so setUp acts only in a running app. In edit mode the layout is inflated
 * plainly and the placeholder image is drawn at once for the preview. setProductImage draws into
 * the ivGiftCard view through setLayeredImage.
 */
package com.galbeto.design.component.giftcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.galbeto.design.R
import com.galbeto.design.databinding.IconBinding
import app.giftcard.config.GiftCardComponentConfiguration
import image.setLayeredImage

class GiftCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: IconBinding? = null

    init {
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate<IconBinding>(
                LayoutInflater.from(context),
                R.layout.view_gift_card_component,
                this,
                true
            )
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_gift_card_component, this, true)
            // Only reached in edit mode, where a null drawable is allowed, so the preview shows
            // the placeholder.
            setProductImage(null)
        }
    }

    fun setProductImage(drawable: Drawable?) {
        // Outside edit mode a null drawable is rejected at once instead of falling back to the
        // placeholder.
        if (drawable == null && !isInEditMode) {
            throw IllegalStateException("Drawable is only allowed to be null whilst in edit mode")
        }

        // Image size comes from dimension resources in pixels and is truncated by toInt, so 120.6
        // becomes 120.
        setLayeredImage(
            imageView = findViewById(R.id.ivGiftCard),
            drawable = drawable ?: AppCompatResources.getDrawable(
                context,
                R.drawable.ic_gift_card_placeholder
            )!!,
            imageWidth = context.resources.getDimension(R.dimen.giftcard_image_width).toInt(),
            imageHeight = context.resources.getDimension(R.dimen.giftcard_image_height).toInt()
        )
    }

    fun setUp(configuration: GiftCardComponentConfiguration) {
        // The binding only exists outside edit mode
        binding?.run {
            val needSellerLogo = configuration.isSellerLogoVisible
            // Enables the component itself exactly when the seller logo is meant to be visible.
            setEnabled(needSellerLogo)
            val imageView = findViewById<ImageView>(R.id.ivGiftCard)
            val contentDescription = configuration.contentDescription

            // With no description the image is hidden from accessibility services. Otherwise it is
            // exposed, and the description is set on the component rather than on the image view.
            if (contentDescription == null) {
                imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                setContentDescription(contentDescription)
            }
        }
    }
}
