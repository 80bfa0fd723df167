/*
 * Static helpers, callable from Java through @JvmStatic, that put a bank's icon from
 * BankIconMapper into an ImageView, with options to fall back, hide the view or dim it.
 */
package com.galbeto.design.component.paymentsource

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

object BankIconBinder {
    @JvmStatic
    fun setBankIcon(imageView: ImageView, bankCode: String?) {
        // A null code is looked up as an empty string; when the mapper has no icon, the drawable
        // is null and the image is cleared.
        val drawable = BankIconMapper.iconForBank(bankCode ?: "")?.let { ContextCompat.getDrawable(imageView.context, it) }
        imageView.setImageDrawable(drawable)
    }

    @JvmStatic
    fun setBankIconOrHide(imageView: ImageView, bankCode: String?, fallbackIcon: Int?) {
        // Hides the view when either the code or the fallback is missing, even if the mapper has
        // an icon for the code.
        if (bankCode.isNullOrEmpty() || fallbackIcon == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, BankIconMapper.iconForBank(bankCode) ?: fallbackIcon))
            // Clips the icon to the view's outline.
            imageView.clipToOutline = true
        }
    }

    @JvmStatic
    fun setBankIconWithAlpha(imageView: ImageView, bankCode: String?, fallbackIcon: Int?, isEnable: Boolean?) {
        setBankIconOrHide(imageView, bankCode, fallbackIcon)
        // Only an explicit false dims the icon; null or true restore full alpha.
        if (isEnable == false) {
            imageView.alpha = 0.5f
        } else {
            imageView.alpha = 1f
        }
    }
}
