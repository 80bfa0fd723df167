/*
 * Stateless adapters that take a view plus mostly nullable values and write the result into the
 * view: formatted text, drawables, images, touch areas, refresh listeners and visibility. Text and
 * drawables are built through shared helpers fetched with getInstance or held on BaseApplication.
 * Images go through Coil: each call builds an ImageRequest aimed at the view and enqueues it, so
 * loading finishes asynchronously. Many adapters return without touching the view when an input is
 * null, so the view keeps whatever it showed before. Each adapter is @JvmStatic, so Java callers
 * reach it as a static method on BindingAdapters.
 */
package dk.lorbelio.p2p.feature.util

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.Callback
import coil.Coil
import coil.request.ImageRequest
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.util.extensions.linkifyUrls
import dk.lorbelio.p2p.feature.util.extensions.loadImage
import dk.lorbelio.p2p.helper.AvatarColors
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.FormatHelper
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.text.TextReceiver
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal

/**
 * Holds no fields; each adapter depends only on its arguments and the shared helpers it looks up
 * on each call.
 */
object BindingAdapters {

        @JvmStatic
        fun setClipToOutline(view: View, clip: Boolean?) {
            // Only turns clipping on; false or null leaves the view's existing clipToOutline
            // setting as it was.
            if (clip == true) {
                view.clipToOutline = true
            }
        }

        @JvmStatic
        fun setFormattedAmount(view: TextView, currencyCode: String?, amount: BigDecimal?) {
            // With either value null the view keeps its previous text.
            if (currencyCode != null && amount != null) {
                val regionConfig = RegionConfig.getInstance()
                // The sign is dropped with abs(), so -12.50 and 12.50 produce the same text and
                // any sign has to be shown elsewhere.
                val formattedAmount = regionConfig
                        .formatAmountWithResources(DateAmountFormatter.formatAmount(amount.abs()), currencyCode, view.resources)
                view.text = formattedAmount
            }
        }

        @JvmStatic
        fun bindClickableText(view: TextView, text: String?, textReceiver: TextReceiver?) {
            // Both a receiver and text are required; if either is missing the view's text is left
            // untouched.
            if (textReceiver == null) {
                return
            }
            if (text == null) {
                return
            }
            view.text = text
            // Runs after the text is assigned so linkifyUrls acts on the new text; the value it
            // hands to the lambda is passed on to textReceiver.accept.
            view.linkifyUrls { textReceiver.accept(it) }
        }

        @JvmStatic
        fun setReceiptBackground(view: View, topRounded: Boolean?) {
            // Only an explicit true picks the rounded-top drawable; false and null both get
            // img_receipt_bg_top.
            view.background = if (topRounded == true)
                ContextCompat.getDrawable(view.context, R.drawable.img_receipt_bg_top_rounded)
            else ContextCompat.getDrawable(view.context, R.drawable.img_receipt_bg_top)
        }

        @JvmStatic
        fun setLocalizedText(textView: TextView, text: String?) {
            text?.let {
                // Null leaves the old text; otherwise the string is shown only after FormatHelper
                // has formatted it.
                textView.text = FormatHelper.getInstance().format(it)
            }
        }

        @JvmStatic
        fun setTextFromAny(textView: TextView, value: Any?) {
            // An Int is taken as a string resource id through setText(Int), so 42 is looked up as
            // a resource rather than shown as "42".
            if (value is Int) {
                textView.setText(value)
            } else if (value is String) {
                textView.text = value
            } else if (value == null) {
                return
            } else {
                // Other types are not supported and throw.
                throw IllegalArgumentException("$value is not supported by BindingAdapter")
            }

        }

        @JvmStatic
        fun setTextStyle(view: TextView, bold: Boolean) {
            if (bold) {
                // Passing the style with the typeface lets TextView fake bold when the given
                // typeface has no bold form of its own.
                view.setTypeface(AvatarColors.boldTypeface, Typeface.BOLD)
            } else {
                view.setTypeface(AvatarColors.regularTypeface, Typeface.NORMAL)
            }
        }

        @JvmStatic
        fun setDrawableByName(view: ImageView, cardType: String?, cardNumber: String?, white: Boolean) {
            if (cardType != null && cardNumber != null) {
                // With either cardType or cardNumber null nothing is set and the previous image
                // stays.
                val id = if (white) {
                    CardStyleHelper.getInstance().getWhiteCardIconRes(cardType, cardNumber)
                } else {
                    CardStyleHelper.getInstance().getCardIconRes(cardType, cardNumber)
                }
                val drawable = ContextCompat.getDrawable(view.context, id)
                view.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun setDistanceText(textView: TextView, distance: Int?) {
            if (distance == null) {
                return
            }
            // android.icu MeasureFormat exists only from API 24 (N); older devices get a fixed "%d
            // m" string, so 250 becomes "250 m" whatever the language.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val measure = Measure(distance, MeasureUnit.METER)
                // Uses the first locale of the current configuration, so the unit label follows
                // the user's top language choice.
                val measureFormat = MeasureFormat.getInstance(
                    ConfigurationCompat.getLocales(textView.context.resources.configuration).get(0),
                    MeasureFormat.FormatWidth.SHORT
                )

                textView.text = measureFormat.formatMeasures(measure)
            } else {
                textView.text = String.format("%d m", distance)
            }
        }

        @JvmStatic
        fun expandTouchArea(view: View, amount: Float) {
            // The view must already sit in a parent that is a View; a null or other parent makes
            // this cast throw.
            val parentView = (view.parent) as View
            // A hit rect only holds real values after layout, so it is recomputed on every global
            // layout pass for as long as the listener stays registered.
            parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // While the view is hidden the pass is skipped and any delegate set earlier
                    // stays in place.
                    if (view.isShown) {
                        val rect = Rect()
                        view.getHitRect(rect)
                        // amount is truncated toward zero: 12.7f grows each side by 12, so a 40x40
                        // hit rect becomes 64x64.
                        rect.top = rect.top - amount.toInt()
                        rect.bottom = rect.bottom + amount.toInt()
                        rect.left = rect.left - amount.toInt()
                        rect.right = rect.right + amount.toInt()
                        // A parent holds a single TouchDelegate, so two views using this under the
                        // same parent replace each other's expanded area.
                        parentView.touchDelegate =
                            TouchDelegate(rect, view)
                    }
                }
            })
        }


        @JvmStatic
        fun loadImage(view: ImageView, url: String?, placeholderResId: Int?, errorResId: Int?) {
            // Uses the application's own loader and falls back to Coil's default loader only when
            // that one is null.
            val imageLoader = BaseApplication.getInstance().imageLoader ?: Coil.imageLoader(view.context)

            // With no url, the placeholder resource is loaded as the image itself, the error
            // resource only when there is no placeholder, and with neither the view keeps its last
            // image.
            if (url == null) {
                // Load a placeholder or fallback
                placeholderResId?.let {
                    imageLoader.enqueue(
                        ImageRequest.Builder(view.context)
                            .data(it) // Placeholder is a drawable resource
                            .target(view)
                            .build()
                    )
                } ?: run {
                    errorResId?.let {
                        imageLoader.enqueue(
                            ImageRequest.Builder(view.context)
                                .data(it)
                                .target(view)
                                .build()
                        )
                    }
                }
            } else {
                // With a url, the placeholder shows while loading and the error image replaces it
                // if the request fails; each is applied only when given.
                val requestBuilder = ImageRequest.Builder(view.context)
                    .data(url)
                    .target(view)

                // Set placeholder and error drawables if provided
                placeholderResId?.let { requestBuilder.placeholder(it) }
                errorResId?.let { requestBuilder.error(it) }

                imageLoader.enqueue(requestBuilder.build())
            }
        }

        @JvmStatic
        fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholderResId: Int?) {
            // Unlike loadImage this always uses Coil's default loader and takes no error image.
            val imageLoader = Coil.imageLoader(view.context)

            if (url == null) {
                // No url and no placeholder means nothing is enqueued and the view keeps its last
                // image.
                placeholderResId?.let {
                    imageLoader.enqueue(
                        ImageRequest.Builder(view.context)
                            .data(it)
                            .target(view)
                            .build()
                    )
                }
            } else {
                val requestBuilder = ImageRequest.Builder(view.context)
                    .data(url)
                    .target(view)

                placeholderResId?.let { requestBuilder.placeholder(it) }

                imageLoader.enqueue(requestBuilder.build())
            }
        }

        @JvmStatic
        fun setImageResourceId(imageView: ImageView, resId: Int) {
            imageView.setImageResource(resId)
        }


        @JvmStatic
        fun tintImage(view: ImageView, colorResId: Int) {
            val color = ContextCompat.getColor(view.context, colorResId)
            // The view must already hold a drawable, because the tint is applied to view.drawable
            // directly.
            view.drawable.setTintList(ColorStateList.valueOf(color))
        }

        @JvmStatic
        fun setCardBackground(constraintLayout: ConstraintLayout, cardType: String, cardMaskedNumber: String, expired: Boolean) {
            ViewCompat.setBackground(constraintLayout, CardStyleHelper.getInstance().getCardDrawable(cardType, cardMaskedNumber, false, expired))
        }

        @JvmStatic
        fun setTextOrEmpty(textView: TextView, text: String?) {
            // Null is formatted as an empty string, so the view is cleared instead of keeping old
            // text.
            textView.text = PhoneNumberHelper.formatForDisplay(text ?: "")
        }

        @JvmStatic
        fun loadImageUrl(view: ImageView, url: String?) {
            url?.let {
                it.loadImage(view)
            }
        }

        @JvmStatic
        fun loadImageWithFallback(view: ImageView, url: String?, placeholderResId: Int?) {
            url?.let {
                // Nothing is loaded unless both url and placeholder are given.
                placeholderResId?.let { res ->
                    it.loadImage(view, res)
                }
            }
        }

        @JvmStatic
        fun loadMerchantLogo(
                imageView: RoundedImageView,
                mobilePayNumber: String?
        ) {
            mobilePayNumber?.let {
                // The logo url is built from the backend base url and the number; number 12345
                // gives the base url followed by the mobilepaynumbers/12345/logo path with
                // format=png.
                val imageLink = BaseApplication.getInstance()
                    .intrepidBackend.baseUrl + "mobilepaynumber-restapi/api/v1/mobilepaynumbers/$mobilePayNumber/logo?format=png"
                val imageLoader = Coil.imageLoader(imageView.context)

                if (imageLink == null) {

                    imageLoader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(R.drawable.ic_merchant_logo_placeholder)
                            .target(imageView)
                            .build()
                    )
                } else {
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                        .data(imageLink)
                        .target(imageView)

                    // The same placeholder covers loading and failure, so a number without a logo
                    // looks the same as one still loading.
                    requestBuilder.placeholder(R.drawable.ic_merchant_logo_placeholder)
                    requestBuilder.error(R.drawable.ic_merchant_logo_placeholder)

                    imageLoader.enqueue(requestBuilder.build())
                }
            }

        }

        @JvmStatic
        fun loadMerchantLogoDefault(imageView: RoundedImageView, imageLink: String?) {
            imageLink?.let {
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                    .data(it)
                    .target(imageView)

                // Same placeholder and error handling as loadMerchantLogo, but the url comes
                // ready-made from the caller.
                requestBuilder.placeholder(R.drawable.ic_merchant_logo_placeholder)
                requestBuilder.error(R.drawable.ic_merchant_logo_placeholder)

                imageLoader.enqueue(requestBuilder.build())
            }
        }

        @JvmStatic
        fun setOnRefreshAction(layout: SwipeRefreshLayout, callback: Callback?) {
            // The listener is set even when callback is null, replacing any earlier one; a pull to
            // refresh then calls onShown or does nothing.
            layout.setOnRefreshListener {
                callback?.onShown()
            }
        }

        @JvmStatic
        fun loadPlaceholderImage(view: RoundedImageView, htmUrl: String?, htkUrl: String?, dhUrl: String?, placeholderText: Any?) {
            // Loads only when placeholderText is a String that differs from the no-name
            // placeholder text; null, non-String values and that exact text leave the view
            // unchanged.
            if (view.context.getString(R.string.confirm_noname_placeholder) != placeholderText && placeholderText is String) {
                ImageLoader.getSharedInstance().displayImageWithFallback(view.context, htmUrl, htkUrl, view, dhUrl, placeholderText)
            }
        }

        /**
         * Ten adapters from here on share one behaviour through showIf, so a change to showIf
         * changes every one of them.
         */
        @JvmStatic
        fun setVisible(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun setVisibility(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun setVisibleIf(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun setVisibleNullable(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun setVisibilityNullable(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun setBoxedVisibility(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun bindVisible(view: View, visible: Boolean?) = showIf(view, visible)

        @JvmStatic
        fun bindVisibility(view: View, visible: Boolean?) = showIf(view, visible)

        /**
         * Shows the view while loading is true, so it suits a progress indicator rather than
         * content to hide during loading.
         */
        @JvmStatic
        fun setLoading(view: View, loading: Boolean?) = showIf(view, loading)

        @JvmStatic
        fun applyFlag(view: View, flag: Boolean?) = showIf(view, flag)

}

/**
 * Top-level copies of three of the adapters, callable without the BindingAdapters qualifier; they
 * also go through showIf, so both sets behave alike.
 */
fun setVisible(view: View, visible: Boolean?) = showIf(view, visible)

fun setVisibility(view: View, visible: Boolean?) = showIf(view, visible)

fun setVisibilityNullable(view: View, visible: Boolean?) = showIf(view, visible)

/**
 * The visibility adapters above all do this: true shows the view; false and null give GONE, so
 * the view also gives up its layout space.
 */
private fun showIf(view: View, visible: Boolean?) {
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}
