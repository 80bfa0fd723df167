/*
 * Loads merchant logos into ImageViews through Coil's shared loader. The source is either the
 * backend's logo endpoint for a merchant id or a "store" URI resolved by ImageSchemeUriFetcher,
 * and loadWithFallback does the actual request for both.
 */
package dk.lorbelio.p2p.helper.imageloader

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication

class MerchantLogoLoader : UrlImageLoader {

    companion object {
        /**
         * For merchant id 42, this gives the backend base URL followed directly by
         * recurringpayments-restapi/api/merchants/42/logo, with no separator added between them.
         */
        fun buildLogoUrl(merchantId: String) =
                "${BaseApplication.getInstance().intrepidBackend.baseUrl}" +
                        "recurringpayments-restapi/api/merchants/$merchantId/logo"
    }

    override fun loadImage(imageView: ImageView, merchantId: String?) {
        // A null merchant id starts no request, so the view keeps whatever it already shows.
        merchantId?.let {
            loadWithFallback(imageView, buildLogoUrl(merchantId))
        }
    }

    override fun loadImageWithPlaceholder(
            imageView: ImageView,
            alias: String?,
            aliasType: String?,
    ) {
        // A null alias or alias type is interpolated as the text null, and no timestamp parameter
        // is added.
        loadWithFallback(imageView, "store://?alias=$alias&aliastype=$aliasType")
    }

    override fun loadWithFallback(imageView: ImageView, url: String?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        // Without a URL, only the placeholder drawable is loaded, with no rounding applied.
        if (url == null) {
            val request =
                    ImageRequest.Builder(imageView.context)
                            .data(R.drawable.ic_merchant_logo_placeholder)
                            .target(imageView)
                            .build()
            imageLoader.enqueue(request)
        } else {
            val request = ImageRequest.Builder(imageView.context).data(url).target(imageView)
            request.placeholder(R.drawable.ic_merchant_logo_placeholder)
            request.error(R.drawable.ic_merchant_logo_placeholder)
            val radius =
                    imageView.context.resources.getDimension(
                            R.dimen.rounded_merchant_logo_corner_radius
                    )
            request.transformations(RoundedCornersTransformation(radius))
            // Keeps the decoded bitmap in ordinary memory so the rounded-corner transformation can
            // paint it through a Canvas.
            request.allowHardware(false)
            imageLoader.enqueue(request.build())
        }
    }
}
