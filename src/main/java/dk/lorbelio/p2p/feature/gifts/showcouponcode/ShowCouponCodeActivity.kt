/*
 * Shows a gift card code image full screen, loaded from a URL passed in the launching intent, and
 * forces full screen brightness while the activity is in the foreground. createIntent builds the
 * launch intent. onCreate inflates the layout, starts the image load and wires the close button.
 * onResume raises the brightness and onPause restores it, and finish adds a fade-out transition.
 */
package dk.lorbelio.p2p.feature.gifts.showcouponcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication

class ShowCouponCodeActivity : AppCompatActivity() {

    companion object {

        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        fun createIntent(context: Context, imageUrl: String): Intent {
            return Intent(context, ShowCouponCodeActivity::class.java).apply {
                putExtra(ARG_IMAGE_URL, imageUrl)
            }
        }
    }

    private fun loadCouponImage() {
        val imageUrl = intent.getStringExtra(ARG_IMAGE_URL)

        val imageView: ImageView = findViewById(ViewIds.ivEnlargenedImage)
        // Uses the application's shared image loader and falls back to Coil's default loader when
        // that is null.
        val imageLoader = BaseApplication.getInstance().imageLoader ?: Coil.imageLoader(imageView.context)

        // With no URL extra, only the placeholder drawable is loaded. Otherwise the same drawable
        // shows while loading and also if loading fails.
        if (imageUrl == null) {
            val request = ImageRequest.Builder(imageView.context)
                .data(R.drawable.ic_gift_card_code_placeholder)
                .target(imageView)
                .build()

            imageLoader.enqueue(request)
        } else {
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .placeholder(R.drawable.ic_gift_card_code_placeholder)
                .error(R.drawable.ic_gift_card_code_placeholder)
                .build()

            imageLoader.enqueue(request)
        }
    }

    private fun setScreenBrightness(brightness: Float) {
        val window = window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness
        // Assigning the attributes back to the window is what makes the new brightness take
        // effect.
        window.attributes = layoutParams
    }

    override fun onPause() {
        // Restores the system brightness before leaving, so full brightness lasts only while this
        // screen is resumed.
        setScreenBrightness(BRIGHTNESS_OVERRIDE_NONE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        setScreenBrightness(BRIGHTNESS_OVERRIDE_FULL)
    }

    override fun finish() {
        super.finish()

        // An enter animation of 0 means none, so only the closing screen's fade-out plays.
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_coupon_code)

        loadCouponImage()
        findViewById<ImageButton>(ViewIds.btnClose).setOnClickListener { finish() }
    }
}
