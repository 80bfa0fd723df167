/*
 * A composite view that inflates a fixed layout into itself and exposes setters for its image and
 * label. Each setter looks its child up by id on every call instead of keeping a reference.
 */
package dk.lorbelio.p2p.feature.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

class RoundedDrawableButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  init {
    // With attachToRoot set to true, the inflated views become children of this LinearLayout,
    // which is why the setters' findViewById calls can find them.
    LayoutInflater.from(context).inflate(R.layout.btn_rounded_drawable, this, true)
  }

  fun setDrawable(@DrawableRes drawableRes: Int) {
    findViewById<ImageView>(ViewIds.roundedDrawableImage).setImageResource(drawableRes)
  }

  fun setText(text:String) {
    findViewById<TextView>(ViewIds.roundedDrawableText).text = text
  }

  fun setDrawable(drawable: Drawable) {
    findViewById<ImageView>(ViewIds.roundedDrawableImage).setImageDrawable(drawable)
  }
}
