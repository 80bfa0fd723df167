package dk.lorbelio.p2p.feature.card.psp.js;

import android.webkit.JavascriptInterface;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Custom javascript bridge class for calling functions related to updating UI from the webview (JS) to Java
 */
public class PspJavascriptBridge {

    private BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    private BehaviorSubject<JsKeyboardEvent> keyboardSubject = BehaviorSubject.create();
    private PublishSubject<PspPaymentResult> successSubject = PublishSubject.create();
    private PublishSubject<JsErrorEvent> errorSubject = PublishSubject.create();
    private BehaviorSubject<Boolean> skipSubject = BehaviorSubject.create();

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
    public Observable<Boolean> observeLoading() {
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
    public Observable<JsKeyboardEvent> observeKeyboardChanges() {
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

    public Observable<PspPaymentResult> observeSuccess() {
        return successSubject;
    }

    @JavascriptInterface
    public void onError(int errorCode, String errorMessage, String errorDetailed) {
        errorSubject.onNext(new JsErrorEvent(errorCode, errorMessage, errorDetailed));
    }

    public Observable<JsErrorEvent> observeErrors() {
        return errorSubject;
    }

    @JavascriptInterface
    public void onSkip() {
        // Only TRUE is ever emitted here, so each value just marks that the skip happened.
        skipSubject.onNext(Boolean.TRUE);
    }

    public Observable<Boolean> observeSkip() {
        return skipSubject;
    }
}
