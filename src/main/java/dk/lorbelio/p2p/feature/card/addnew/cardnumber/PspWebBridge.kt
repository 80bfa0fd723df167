/*
 * Receives callbacks from the card-entry web page through JavascriptInterface methods and turns
 * them into LiveData values. These values are keyboard requests, a loading flag, and one of three
 * payment results. Each callback wraps its arguments and posts them. WebView runs these methods
 * off the main thread, so postValue is used rather than setting the value directly. Observers see
 * only the latest posted value of each stream.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardnumber

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData

class PspWebBridge {
    companion object

    val resultLiveData: MutableLiveData<PaymentResult> = MutableLiveData()
    /**
     * Starts as true, so observers see a loading state before the page reports anything.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }
    val keyboardLiveData: MutableLiveData<PspKeyboard> = MutableLiveData()

    /**
     * One of three outcomes reported by the page: Error, Success or Skip.
     */
    sealed class PaymentResult {
        data class Error(
            val code: Int,
            val message: String,
            val source: String
        ) : PaymentResult()

        @Suppress("LongParameterList")
        data class Success(
            val ticket: String,
            val prefix: String,
            val cardType: String,
            val checksum: String,
            val cardNumberMasked: String,
            val expirationDate: String,
            val threeDToken: String,
            val transactionId: String,
            val threeDMerchant: String
        ) : PaymentResult()

        // A single object, since a skip carries no data.
        object Skip : PaymentResult()
    }

    data class PspKeyboard(
        val keyboardType: String,
        val actionButtonText: String
    )

    @JavascriptInterface
    fun onKeyboardChanged(keyboardType: String, actionButtonText: String) {
        /**
         * The keyboard type is passed through unchanged. The fragment gives special treatment only
         * to "native".
         */
        keyboardLiveData.postValue(PspKeyboard(keyboardType, actionButtonText))
    }

    /**
     * Callback from JS saying that it's done/busy
     */
    @JavascriptInterface
    fun onLoadingChanged(isLoading: String) {
        // toBoolean gives true only for "true" in any letter case. Every other string, such as
        // "1", gives false.
        loadingLiveData.postValue(isLoading.toBoolean())
    }

    /**
     * Form without 3-D Secure data. It fills the three trailing Success fields with empty strings,
     * so both overloads post the same Success type.
     */
    @JavascriptInterface
    fun onSuccess(
        ticket: String,
        prefix: String,
        cardType: String,
        checksum: String,
        cardNumberMasked: String,
        expirationDate: String
    ) {
        resultLiveData.postValue(
            PaymentResult.Success(
                ticket,
                prefix,
                cardType,
                checksum,
                cardNumberMasked,
                expirationDate,
                "",
                "",
                ""
            )
        )
    }

    @JavascriptInterface
    fun onSuccess(
        ticket: String,
        prefix: String,
        cardType: String,
        checksum: String,
        cardNumberMasked: String,
        expirationDate: String,
        threeDToken: String,
        transactionId: String,
        threeDMerchant: String
    ) {
        // Form with 3-D Secure data. All nine values are forwarded in order.
        resultLiveData.postValue(
            PaymentResult.Success(
                ticket,
                prefix,
                cardType,
                checksum,
                cardNumberMasked,
                expirationDate,
                threeDToken,
                transactionId,
                threeDMerchant
            )
        )
    }

    @JavascriptInterface
    fun onError(code: Int, message: String, source: String) {
        // The fragment reloads the page when the posted code is 510.
        resultLiveData.postValue(PaymentResult.Error(code, message, source))
    }

    @JavascriptInterface
    fun onSkip() {
        resultLiveData.postValue(PaymentResult.Skip)
    }
}
