package dk.lorbelio.p2p.feature.card.psp.js;

import android.webkit.JavascriptInterface;

import io.reactivex.i_2;
import io.reactivex.subjects.a_2;
import io.reactivex.subjects.b_2;

/**
 * Custom javascript bridge class for calling functions related to updating UI from the webview (JS) to Java
 */
public class PspJavascriptBridge {

    private a_2<Boolean> loadingSubject = a_2.G0();
    private a_2<JsKeyboardEvent> keyboardSubject = a_2.G0();
    private b_2<PspPaymentResult> successSubject = b_2.G0();
    private b_2<JsErrorEvent> errorSubject = b_2.G0();
    private a_2<Boolean> skipSubject = a_2.G0();

    /**
     * Used to indicate when events in the WebView has changed to loading or not loading.
     */
    @JavascriptInterface
    public void onLoadingChanged(String isLoading) {
        // Boolean.valueOf is true only for "true", ignoring case. Null or any other text emits
        // false.
        loadingSubject.onNext(Boolean.valueOf(isLoading));
    }

    /**
     * Observe changes on the loading state
     *
     * @see #onLoadingChanged(String)
     */
    public i_2<Boolean> observeLoading() {
        return loadingSubject;
    }

    /**
     * Listen to show / hide keyboard
     */
    @JavascriptInterface
    public void onKeyboardChanged(String keyboardType, String keyboardEventData) {
        // Called on the WebView's background bridge thread, like every @JavascriptInterface
        // method, so subscribers receive the event on that thread unless they switch.
        keyboardSubject.onNext(new JsKeyboardEvent(keyboardType, keyboardEventData));
    }

    /**
     * Observe changes on the keyboard visibility
     *
     * @see #onKeyboardChanged(String, String)
     */
    public i_2<JsKeyboardEvent> observeKeyboardChanges() {
        return keyboardSubject;
    }

    @JavascriptInterface
    public void onSuccess(String ticket, String cardNumberMasked, String checksum, String cardType, String prefix, String expiryDate) {
        // For this six-argument form, the three trailing result fields are filled with empty
        // strings, never null.
        successSubject.onNext(new PspPaymentResult(ticket, cardNumberMasked, checksum, cardType, prefix, expiryDate, "", "" ,""));
    }

    @JavascriptInterface
    public void onSuccess(String ticket, String cardNumberMasked, String prefix, String cardType, String checksum, String expiryDate, String threeDToken, String threeDTransactionId, String threeDMerchant) {
        successSubject.onNext(new PspPaymentResult(ticket, cardNumberMasked, prefix, cardType, checksum, expiryDate, threeDToken, threeDTransactionId, threeDMerchant));
    }

    public i_2<PspPaymentResult> observeSuccess() {
        return successSubject;
    }

    @JavascriptInterface
    public void onError(int errorCode, String errorMessage, String errorDetailed) {
        errorSubject.onNext(new JsErrorEvent(errorCode, errorMessage, errorDetailed));
    }

    public i_2<JsErrorEvent> observeErrors() {
        return errorSubject;
    }

    @JavascriptInterface
    public void onSkip() {
        // Only TRUE is ever emitted here, so each value just marks that the skip happened.
        skipSubject.onNext(Boolean.TRUE);
    }

    public i_2<Boolean> observeSkip() {
        return skipSubject;
    }
}
