/*
 * Receives calls from JavaScript in a WebView and turns each one into a value posted on a LiveData
 * stream for observers. Methods marked @JavascriptInterface are called on a WebView background
 * thread, so every stream is written with postValue rather than setValue. JSON payloads are parsed
 * with Gson. A parse failure goes to authEvents as ParseFailure, not to the stream the payload was
 * meant for. tabBarVisible keeps the latest shown or hidden state, while the other streams carry
 * one event per call.
 */
package dk.lorbelio.p2p.feature.box

import android.text.TextUtils
import android.webkit.JavascriptInterface

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.feature.box.model.ExportBoxResponse
import dk.lorbelio.p2p.feature.box.model.PayInToBoxResponse
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData

import timber.log.Timber

class BoxJsInterface {

    companion object {
        @JvmField
        val CLASS_NAME = BoxJsInterface::class.java.name
    }

    // Event Pipelines
    val authEvents = SingleLiveEvent<AuthEvent>()
    val openUrlEvents = SingleLiveEvent<String>()
    /**
     * menuEvents and logOutEvents get a new Any() on each call; the object means nothing, and only
     * the arrival of the event matters.
     */
    val menuEvents = SingleLiveEvent<Any>()
    val payEvents = SingleLiveEvent<PayEvent>()
    val shareEvents = SingleLiveEvent<String>()
    val logOutEvents = SingleLiveEvent<Any>()
    val exportBoxEvents = SingleLiveEvent<ExportBoxResponse>()
    /**
     * onShowTabbar writes true and onHideTabbar writes false.
     */
    val tabBarVisible = MutableLiveData<Boolean>()

    @JavascriptInterface
    fun exportBox(json: String) {
        try {
            val response = Gson().fromJson(json, ExportBoxResponse::class.java)
            exportBoxEvents.postValue(response)
        } catch (e: JsonSyntaxException) {
            authEvents.postValue(AuthEvent.ParseFailure(e))
        }
    }

    @JavascriptInterface
    fun onChooseReceiver() {
        payEvents.postValue(PayEvent.ChooseReceiver)
    }

    @JavascriptInterface
    fun onHideTabbar() {
        tabBarVisible.postValue(false)
    }

    @JavascriptInterface
    fun onLog(message: String, severity: String) {
        // TextUtils.isEmpty is true for null as well as "", and in both cases the message is
        // dropped after a warning. Otherwise the text is logged with its prefix, for example "BOX:
        // (error) timeout".
        if (TextUtils.isEmpty(message)) {
            Timber.w("onLog: message is empty")
        } else {
            val formatted = "BOX: ($severity) $message"
            // The match is exact and case-sensitive, so "ERROR" or "warn" goes to Timber.d.
            if ("error" == severity) {
                Timber.w(formatted)
            } else {
                Timber.d(formatted)
            }
        }
    }

    @JavascriptInterface
    fun onLogOut() {
        logOutEvents.postValue(Any())
    }

    @JavascriptInterface
    fun onOpenExternalLink(url: String) {
        openUrlEvents.postValue(url)
    }

    @JavascriptInterface
    fun onOpenMenu() {
        menuEvents.postValue(Any())
    }

    @JavascriptInterface
    fun onRefreshBearerToken() {
        authEvents.postValue(AuthEvent.RefreshBearerToken)
    }

    @JavascriptInterface
    fun onShare(text: String) {
        shareEvents.postValue(text)
    }

    @JavascriptInterface
    fun onShowTabbar() {
        tabBarVisible.postValue(true)
    }

    @JavascriptInterface
    fun payInToBox(json: String) {
        try {
            // fromJson can return null, so the response is nullable. Both occasionId and
            // occasionAlias must be present. If either is missing, a JsonSyntaxException is
            // created here so the missing data reaches observers through the same ParseFailure
            // path as malformed JSON.
            val response: PayInToBoxResponse? = Gson().fromJson(json, PayInToBoxResponse::class.java)
            val id: String? = response?.occasionId
            val alias: String? = response?.occasionAlias
            if (id == null || alias == null) {
                authEvents.postValue(AuthEvent.ParseFailure(JsonSyntaxException("payInToBox: missing occasion data")))
                return
            }
            payEvents.postValue(PayEvent.SendMoneyToBox(id, alias))
        } catch (e: JsonSyntaxException) {
            authEvents.postValue(AuthEvent.ParseFailure(e))
        }
    }

    @JavascriptInterface
    fun payOutToBankAccount(json: String) {
        try {
            // The elvis throw turns a null Gson result into the same ParseFailure path as
            // malformed JSON, so payEvents only ever gets non-null confirmation data.
            val confirmation = Gson().fromJson(json, PayOutBankAccountConfirmData::class.java) ?: throw JsonSyntaxException("empty JSON")
            payEvents.postValue(PayEvent.BankAccount(confirmation))
        } catch (e: JsonSyntaxException) {
            authEvents.postValue(AuthEvent.ParseFailure(e))
        }
    }

    @JavascriptInterface
    fun payOutToMPNumber(json: String) {
        try {
            // As in payOutToBankAccount, a null result is turned into a parse failure before
            // anything is posted.
            val response = Gson().fromJson(json, PayOutMyShopConfirmData::class.java) ?: throw JsonSyntaxException("empty JSON")
            payEvents.postValue(PayEvent.MyShop(response))
        } catch (e: JsonSyntaxException) {
            authEvents.postValue(AuthEvent.ParseFailure(e))
        }
    }

    @JavascriptInterface
    fun payOutToMPUser(json: String) {
        try {
            // A null result is turned into a parse failure, so MobilePayUser never holds null
            // data.
            val response = Gson().fromJson(json, PayOutMobilePayUserConfirmData::class.java) ?: throw JsonSyntaxException("empty JSON")
            payEvents.postValue(PayEvent.MobilePayUser(response))
        } catch (e: JsonSyntaxException) {
            authEvents.postValue(AuthEvent.ParseFailure(e))
        }
    }

    /**
     * A token refresh request and every JSON parse failure from this class arrive together on
     * authEvents.
     */
    sealed class AuthEvent {
        // Action Events
        object RefreshBearerToken : AuthEvent()

        // Error Events
        class ParseFailure(val exception: JsonSyntaxException) : AuthEvent()
    }

    /**
     * Each subclass comes from one JavaScript call: onChooseReceiver, payInToBox,
     * payOutToMPNumber, payOutToMPUser and payOutToBankAccount, in declaration order.
     */
    sealed class PayEvent {
        object ChooseReceiver : PayEvent()
        data class SendMoneyToBox(val id: String, val alias: String) : PayEvent()
        data class MyShop(val data: PayOutMyShopConfirmData) : PayEvent()
        data class MobilePayUser(val data: PayOutMobilePayUserConfirmData) : PayEvent()
        data class BankAccount(val data: PayOutBankAccountConfirmData) : PayEvent()
    }
}
