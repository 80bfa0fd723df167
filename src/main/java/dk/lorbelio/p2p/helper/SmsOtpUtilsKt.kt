/*
 * Helpers for sending SMS messages and reading six-digit one-time codes from incoming SMS through
 * the Play services SMS Retriever API. There are two flows. startSmsListening pairs with
 * createOtpReceiver, which reads the code straight from the broadcast. startSmsRetrieval pairs
 * with createConsentReceiver, which opens a consent screen whose result goes to handleOtpResult.
 * Both flows end in extractOtp, each with its own pattern. Separately, showRecipientTip shows a
 * prompt with request code 55073, and handlePromptResult runs the caller's action when that prompt
 * returns RESULT_OK.
 */
@file:JvmName("SmsOtpUtilsKt")

package dk.lorbelio.p2p.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.utils.DateAmountFormatter
import timber.log.Timber
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * Creates an intent to send a SMS to the specified recipients.
 */
fun createSmsIntent(context: Context, recipients: String, message: String): Intent {
    // This is null when no default SMS app is set; the intent is then left open to any app
    // handling smsto.
    val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
    // ACTION_SENDTO with an smsto URI targets messaging apps, and the body is also placed in the
    // URI query.
    val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipients?body=$message"))

    // Add the body using two different keys
    smsIntent.putExtra("sms_body", message)
    smsIntent.putExtra(Intent.EXTRA_TEXT, message)

    // NEW_TASK allows the intent to be started from a context that is not an activity.
    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    if (defaultSmsPackage != null) {
        smsIntent.setPackage(defaultSmsPackage)
    }

    return smsIntent
}

/**
 * Formats the amount through DateAmountFormatter and RegionConfig, fills it into the tip message
 * template, and opens an SMS to the alias. An ActivityNotResolvedException from
 * startActivitySafely goes to the caller's lambda instead of propagating; other exceptions are not
 * caught.
 */
inline fun sendTipSms(
    activity: Activity,
    amount: BigDecimal,
    formattedAliasWithCountryPrefix: String,
    onActivityNotResolved: (e: ActivityNotResolvedException) -> Unit
) {
    val recipients = formattedAliasWithCountryPrefix

    // Style the amount
    var formattedAmount = DateAmountFormatter.formatAmountFixed(amount, 2, 2, true)
    formattedAmount = RegionConfig.getInstance().formatWithSymbol(formattedAmount)

    // Create the message
    val message = String.format(
        activity.getString(R.string.send_request_tip_message),
        formattedAmount
    )

    try {
        activity.startActivitySafely(createSmsIntent(activity, recipients, message))
    } catch (e: ActivityNotResolvedException) {
        onActivityNotResolved(e)
    }
}

/**
 * Receiver for the retriever flow that needs no consent. On a successful retrieval it passes a
 * found code to the callback. A timeout is only logged, other statuses are ignored, and any
 * exception is logged, so onReceive never throws.
 */
inline fun createOtpReceiver(crossinline onOtpFromSms: (otp: String) -> Unit): BroadcastReceiver =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    // A broadcast without extras is ignored.
                    val extras = intent.extras ?: return
                    // A missing or non-Status value gives a null status code, which matches no
                    // branch.
                    val status = extras[SmsRetriever.EXTRA_STATUS] as? Status
                    when (status?.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // The empty default fails the pattern, so no code is reported.
                            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "")
                            Timber.i("Received SMS message")

                            // Extract the OTP from the message
                            val otp = extractOtp(message, "<#>.*(\\d{6}).*$")
                            // The pattern needs the <#> marker and the digits on one line, and its
                            // greedy .* makes the group take the last six digits: for "<#> Code
                            // 12345678 xyz" it yields 345678.
                            otp?.let { onOtpFromSms(otp) }
                        }

                        CommonStatusCodes.TIMEOUT -> {
                            // Waiting for SMS timed out
                            Timber.d("Timed out waiting for SMS message")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

/**
 * Receiver for the user-consent flow: on success it launches the consent intent from this fragment
 * with the given request code. The SMS text then returns as an activity result, which
 * handleOtpResult matches through expectedRequestCode.
 */
inline fun Fragment.createConsentReceiver(requestCode: Int): BroadcastReceiver =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                    when (status?.statusCode) {
                        // Here extras cannot be null, since null extras give a null status;
                        // timeouts and other codes are ignored.
                        CommonStatusCodes.SUCCESS ->
                            // Get consent intent
                            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let { consentIntent ->
                                // Start activity to show consent dialog to user
                                this@createConsentReceiver.startActivityForResult(consentIntent, requestCode)
                            }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

/**
 * Acts only on RESULT_OK for the expected request code; a missing message stays empty and yields
 * no code.
 */
inline fun handleOtpResult(requestCode: Int, expectedRequestCode: Int, resultCode: Int, data: Intent?,
                       onOtpRecognized: (otp: String) -> Unit) {
    if (requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK) {
        var message = ""
        data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { msg ->
            message = msg
        }

        // This takes the first six-digit run with word boundaries on both sides: in "Code 123456,
        // ref 9876543" it returns 123456 and skips the seven-digit run.
        val otp = extractOtp(message, "\\b(\\d{6})\\b")
        otp?.let { onOtpRecognized(it) }
    }
}

/**
 * 55073 matches the request code used by showRecipientTip, so the action runs only when that
 * prompt returns RESULT_OK.
 */
inline fun handlePromptResult(requestCode: Int, resultCode: Int, crossinline primaryAction: () -> Unit) {
    // Listen for the prompt result
    if (55073 == requestCode) {
        // The user tapped the primary button
        if (Activity.RESULT_OK == resultCode) {
            primaryAction()
        }
    }
}

/**
 * Compiles the pattern in MULTILINE mode and uses only the first match. It returns group 1 when
 * that group is exactly six characters; otherwise it logs a debug exception and returns null. The
 * pattern must contain a capturing group, or group(1) throws.
 */
fun extractOtp(message: String, regex: String): String? {
    var otp: String? = null

    // The OTP is expected in the first capture group
    val pattern = Pattern.compile(regex, Pattern.MULTILINE)
    val matcher = pattern.matcher(message)
    if (matcher.find()) {
        val possibleOtp = matcher.group(1)
        // This also rejects a null group, which happens when the group did not take part in the
        // match.
        if (possibleOtp?.length == 6) {
            otp = possibleOtp
        } else {
            Timber.d(Exception("Received an invalid OTP: ${'$'}message"))
        }
    } else {
        Timber.d(Exception("Received SMS doesn't match regex pattern: ${'$'}message"))
    }

    return otp
}

/**
 * The title inserts the alias through String.format, so a null alias appears as the text "null".
 */
fun Fragment.showRecipientTip(formattedAlias: String?) {
    showPrompt(
        requestCode = 55073,
        title = String.format(
            getString(R.string.send_request_tip_recipient_title),
            formattedAlias
        ),
        content = getString(R.string.send_request_tip_recipient_android),
        primaryButtonText = getString(R.string.send_request_send_tip_title),
        secondaryButtonText = getString(R.string.cancel))
}

/**
 * Starts the retriever whose broadcasts createOtpReceiver handles; success and failure are only
 * logged.
 */
fun startSmsListening(context: Context) {
    SmsRetriever.getClient(context).startSmsRetriever().run {
        addOnSuccessListener(ListenSuccessListener)
        addOnFailureListener(ListenFailureListener)
    }
}

/**
 * Starts the user-consent retriever with no sender filter, for createConsentReceiver to handle;
 * results are only logged.
 */
fun startSmsRetrieval(context: Context) {
    SmsRetriever.getClient(context).startSmsUserConsent(null).run {
        addOnSuccessListener(RetrieverSuccessListener)
        addOnFailureListener(RetrieverFailureListener)
    }
}
