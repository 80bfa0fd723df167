/*
 * Takes a request that another app sends by intent, runs the login and payment steps it asks for,
 * and gives a result intent back to the caller. onCreate matches substrings of the intent action
 * to choose one of four request models, and whichever model is non-null steers the later steps.
 * For plain payments, continueAppSwitchFlow verifies the merchant and then validates the payment;
 * for point-of-sale requests it shows the pay screen and starts scanning. Point-of-sale payments
 * can start from a launch URI, an NFC tag, a QR result or a listener callback, and each of these
 * ends in onPaymentRequested. onActivityResult maps the request code of each child screen to a
 * retry, a return to login, or a result for the caller. The Bluetooth receiver and NFC dispatch
 * follow resume and pause, and the event bus and scanner follow start and stop.
 */
package dk.lorbelio.p2p.ui.appswitch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import app.action.AppAction;
import app.action.ConnectionMethod;
import app.features.FeatureFlags;

import appswitch.AppSwitchParser;

import com.trello.rxlifecycle3.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.money.send.pos.BluetoothCheckerKt;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptFragmentArgs;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchConfirmFragment;
import dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragmentArgs;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedKt;
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason;
import dk.lorbelio.p2p.feature.weshare.WeShareTransferFragment;
import dk.lorbelio.p2p.helper.LimitsDialogs;
import dk.lorbelio.p2p.helper.LoginPromptHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.AppVersion;
import dk.lorbelio.p2p.service.model.Payment;
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper;
import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.VerifyMerchant;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.PayFragment;
import dk.lorbelio.p2p.ui.PayFragmentArgs;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;
import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PosPaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.SettleUpAppSwitch;
import dk.lorbelio.p2p.ui.login.LoginBaseActivity;
import dk.lorbelio.p2p.ui.pos.PosHelper;
import dk.lorbelio.p2p.ui.pos.PosPaymentListener;
import dk.lorbelio.p2p.ui.pos.PosScanner;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.pos.sdk.SdkResult;

import event.bus.ExceptionResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Calendar;

import kotlin.Unit;

import timber.log.Timber;

import ui2.UpgradeDialogs;

/**
 * onCreate sets at most one of the four request models and never changes it afterwards. Each
 * request type continues in its own place: auth in onLoginFinished, settle-up in settleUp, and
 * payment and POS in continueAppSwitchFlow. The overridden getters expose the models through the
 * callback interfaces.
 */
public class AppSwitchActivity extends LoginBaseActivity implements LoginCallback, PaymentCallback, PosPaymentListener {
    private AuthAppSwitch authAppSwitch;
    private PaymentAppSwitch paymentAppSwitch;
    private PosPaymentAppSwitch posPaymentAppSwitch;
    private SettleUpAppSwitch settleUpAppSwitch;
    /**
     * Holds the device clock time when onCreate ran, so a change to the device clock also shifts
     * the elapsed time that getElapsedMillis reports.
     */
    private Calendar startTime;

    private Toolbar toolbar;

    private FrameLayout contentFrame;
    private Disposable disposable = null;

    /**
     * Used for the send-money validation request and the settle-up detail fetch.
     */
    PosPaymentService backendService;
    /**
     * Passed to PosHelper when a point-of-sale request creates its scanner.
     */
    PosScanner posConfig;
    FeatureFlags featureFlags;
    /**
     * Source of the toggle refresh in loadToggles.
     */
    ToggleService toggleService;
    NotifyFactory notifier;

    /**
     * Created in onCreate for point-of-sale requests only and null for the others.
     * startPosScanner, stopPosScanner and the Bluetooth receiver check it for null, so they do
     * nothing for other request types.
     */
    private PosHelper posScanner;
    /**
     * Set by initNfc only when the NFC permission is granted, and even then it is null on devices
     * without NFC. In onResume's validation, a non-null adapter keeps the activity open.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] nfcFilters;

    /**
     * Registered in onPostResume and unregistered in onPause. It stops the scanner when the
     * adapter turns off and restarts it when the adapter turns on. The turning-on and turning-off
     * states match no case and are ignored.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The ERROR default means an intent without the state extra matches no case.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (posScanner != null) {
                            posScanner.stopPosScanner();
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        if (posScanner != null) {
                            posScanner.startPosScanner();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Sets a successful result for a point-of-sale request with the order id, the transaction id
     * and the amount as plain text, but does not finish the activity. It dereferences
     * posPaymentAppSwitch, so it needs a POS request.
     */
    public void finishWithTransaction(String transactionId, BigDecimal amount) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("orderid", posPaymentAppSwitch.getOrderId());
        resultIntent.putExtra("transactionid", transactionId);
        resultIntent.putExtra("amount", DateAmountFormatter.formatPlainAmount(amount));
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("AppSwitch onCreate");

        // An intent with no action cannot be sent to any request type, so the caller gets error
        // code 1 before any layout is set.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getAction())) {
            finishWithError(1, getString(R.string
                    .app_switch_error_code_merchant_validation_failed));
            return;
        }
        // Matching uses contains, so the order of the checks matters. An action containing
        // POSPAYMENT also contains PAYMENT, so the POS check must come before the plain payment
        // check. An action matching none leaves all four models null, and onResume then rejects it
        // unless the intent carries a data URI.
        if (getIntent().getAction().contains("WE_SHARE_AUTH"))
            authAppSwitch = AppSwitchParser.getInstance().parseAuth(getIntent());
        else if (getIntent().getAction().contains("POSPAYMENT")) {
            // The scanner helper exists only on this branch, so every Bluetooth and POS scanning
            // path depends on it.
            posScanner = new PosHelper(this, this, posConfig);
            posPaymentAppSwitch = AppSwitchParser.getInstance().parsePosPayment(getIntent());
            initNfc();
        } else if (getIntent().getAction().contains("WE_SHARE_SETTLE_UP"))
            settleUpAppSwitch = AppSwitchParser.getInstance().parseSettleUp(getIntent());
        else if (getIntent().getAction().contains("PAYMENT"))
            paymentAppSwitch = AppSwitchParser.getInstance().parsePayment(getIntent());

        // This is the reference point for the timeout in isPaymentActive.
        startTime = Calendar.getInstance();
        // Refreshes the app-wide activity time and starts action-request polling before any screen
        // is shown.
        BaseApplication.getInstance().updateLastActiveTime();
        BaseApplication.getInstance().startActionRequestPolling();

        setContentView(R.layout.activity_appswitch);
        setupToolbar();
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        initNotificationViews();

        // A device that is not yet confirmed gets the not-logged-in prompt; otherwise the login
        // fragment starts the flow.
        if (!AppPreferences.getInstance().isAppConfirmed())
            showSecurityPrompt();
        else
            showStartLogin();
    }

    /**
     * A payment caller whose SDK version code is 17 or later gets its order id back with the
     * cancel. Older callers and non-payment requests get RESULT_CANCELED with no intent; for
     * example, version code 16 leaves resultIntent null.
     */
    public void cancelAppSwitch() {
        Timber.d("AppSwitch cancelAppSwitch");
        Intent resultIntent = null;

        if (paymentAppSwitch != null && paymentAppSwitch.getSdkVersionCode() >= 17) {
            resultIntent = new Intent();
            resultIntent.putExtra("orderid", paymentAppSwitch.getOrderId());
        }

        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public void onLoginError(int error, String message) {
        finishWithError(error, message);
    }

    @Override
    public void onPaymentError(int error, String description) {
        finishWithError(error, description);
    }

    /**
     * Shared exit for failures. The order id comes from the payment model if it is set, otherwise
     * from the POS model, and it is left out for auth and settle-up requests. errcode is the
     * number the caller sees.
     */
    public void finishWithError(int errorCode, String errorMessage) {
        Intent resultIntent = new Intent();
        if (paymentAppSwitch != null) {
            resultIntent.putExtra("orderid", paymentAppSwitch.getOrderId());
        } else if (posPaymentAppSwitch != null) {
            resultIntent.putExtra("orderid", posPaymentAppSwitch.getOrderId());
        }
        resultIntent.putExtra("errcode", errorCode);
        resultIntent.putExtra("errmessage", errorMessage);
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * Every call ends the app switch: the resource id becomes text and is passed with the code to
     * finishWithError.
     */
    @Override
    public void onPaymentProgress(int errorCode, int resId) {
        finishWithError(errorCode, getString(resId));
    }

    /**
     * Returns true only after the activity has already been finished with error code 8. A timeout
     * of zero or less turns the check off. It dereferences the payment model, so it needs a
     * payment request.
     */
    @Override
    public boolean isPaymentActive() {
        // For example, a 30-second timeout with 31000 ms elapsed gives 31000 > 30000, so the
        // switch ends.
        if (getPaymentAppSwitch().getTimeoutSeconds() > 0 && getElapsedMillis() > (getPaymentAppSwitch().getTimeoutSeconds() * 1000)) {
            onPaymentProgress(8, R.string.app_switch_error_code_time_excited);
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("AppSwitch onActivityResult with requestCode=%s, resultCode=%s", requestCode, resultCode);

        // These three helpers compare the request code themselves, so they run for every result
        // and act only when the code matches. Results for prompt 18993 either open the full login
        // flow or cancel the switch.
        PromptDialog.handleSecondaryResult(18993, requestCode, resultCode,
                this::onLaunchLoginFlow,
                this::onCancelAppSwitch);

        // A limit prompt result ends the switch with error code 7 through onLimitExceeded.
        LimitsDialogs.handleLimitPromptResult(requestCode, resultCode,
                this::onLimitExceeded);

        // A primary result for prompt 45174 cancels the app switch.
        PromptDialog.handlePrimaryResult(45174, requestCode, resultCode,
                this::onPromptCancelled);

        // Result code 1233 is tested before any request code, so it takes precedence whichever
        // request returned it. It carries a POS id. The scanner's code, port and id fill the rssi,
        // threshold and hardware arguments, and they are 0, 0 and empty when there is no scanner.
        // The payment is tagged as QR.
        if (resultCode == 1233) {
            if (data != null && data.hasExtra("POS_ID_KEY")) {
                String posId = data.getStringExtra("POS_ID_KEY");
                int rssi = posScanner == null ? 0 : posScanner.getPosScanner().getPosCode();
                int rssiThreshold = posScanner == null ? 0 : posScanner.getPosScanner().getPosPort();
                String hardwareType = posScanner == null ? "" : posScanner.getPosScanner().getPosId();
                onPaymentRequested(posId, rssi, rssiThreshold, hardwareType, null, ConnectionMethod.Qr);
            }

        } else if (requestCode == 41473) {
            // OK retries login in the existing AppSwitchLoginFragment. Cancelled logs out and shows login
            // again. Any other result cancels the whole app switch.
            if (resultCode == Activity.RESULT_OK) {
                // The retry happens only if the login fragment is still attached under its tag;
                // otherwise nothing happens.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(AppSwitchLoginFragment.TAG);
                if (fragment != null && fragment instanceof AppSwitchLoginFragment)
                    ((AppSwitchLoginFragment) fragment).retryLogin();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Logs out first so that the login fragment shown next starts from a logged-out
                // state.
                resetNavigation();
                showLoginFragment(false);
            } else {
                cancelAppSwitch();
            }

        } else if (requestCode == 41531) {
            // Result of showRaiseIdLevel: success resumes the flow, cancel returns to login, and
            // any other result does nothing.
            if (resultCode == Activity.RESULT_OK)
                continueAppSwitchFlow();
            else if (resultCode == Activity.RESULT_CANCELED)
                showLoginFragment(false);
        } else if (requestCode == 38547) {
            // Result of PosConfirmActivity, which onPaymentRequested starts. Success passes the
            // transaction id and amount on to the caller. Failure reports error code 14 with the
            // child's message, or with the order-cancelled text when there is no data.
            if (resultCode == Activity.RESULT_OK) {
                finishWithTransaction(data.getStringExtra("EXTRA_TRANSACTION_ID"), (BigDecimal) data.getSerializableExtra("EXTRA_AMOUNT"));
            } else if (data != null) {
                finishWithError(14, data.getStringExtra("EXTRA_MESSAGE"));
            } else {
                finishWithError(14, getString(R.string.pos_error_order_cancelled));
            }
            // finishWithTransaction only sets the result, so on the success path this call is what
            // closes the activity.
            finish();
        } else if (requestCode == 11754) {
            // Only result codes 201 and 202 show an error; all other results are ignored.
            if (resultCode == 201 || resultCode == 202) {
                showErrorDetails(null, null, new NotifyException());
            }
        } else if (requestCode == 1047) {
            // Result codes 10471, 10472 and any unlisted code return to login, 10473 continues the
            // flow, and 10474 shows the service error carried in the data extra.
            switch (resultCode) {
                case 10471:
                case 10472:
                    showLoginFragment(false);
                    break;
                case 10473:
                    continueAppSwitchFlow();
                    break;
                case 10474:
                    showServiceError((ServiceError) data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA"));
                    break;
                default:
                    showLoginFragment(false);
            }

        } else if (requestCode == 1551) {
            // Codes 15514 and 15516 show the service error that was carried; every other code,
            // including the unlisted 15515, returns to login.
            switch (resultCode) {
                case 15511:
                case 15512:
                case 15513:
                    showLoginFragment(false);
                    break;
                case 15514:
                case 15516:
                    showServiceError((ServiceError) data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA"));
                    break;
                default:
                    showLoginFragment(false);
            }

        } else if (requestCode == 4351) {
            // Any result from request 4351 ends the switch with error code 3 and the update text.
            finishWithError(3, getString(R.string.app_switch_error_code_update_app));
        }
    }

    /**
     * Replaces the content with a new login fragment under the tag that the 41473 retry looks up.
     * Unlike showStartLogin it neither clears the back stack nor loads toggles. Unlike
     * navigateContentFragment it leaves the toolbar visibility as it is.
     */
    @SuppressLint("WrongConstant")
    public void showLoginFragment(boolean isBackNavigation) {
        Timber.d("AppSwitch showLogin");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
        transaction.replace(R.id.content_frame, AppSwitchLoginFragment.newInstance(), AppSwitchLoginFragment.TAG);
        if (isBackNavigation)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    private void resetNavigation() {
        logout();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar ran just above, so getSupportActionBar is non-null here. The up
        // arrow is replaced by a close icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_close_dark_blue_28dp);
        // INVISIBLE keeps the toolbar's space in the layout. It is shown by
        // navigateContentFragment for every fragment except AppSwitchLoginFragment.
        toolbar.setVisibility(View.INVISIBLE);
        setTitle(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the receipt screen the close icon sets RESULT_OK and finishes; on any other screen it
        // acts like back.
        if (item.getItemId() == android.R.id.home) {
            Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (navHost instanceof WeShareReceiptFragment) {
                returnSuccess();
                finish();
            } else {
                onBackPressed();
                return true;
            }
        }
        return false;
    }

    /**
     * These adapters return Unit so that method references can serve as the Kotlin callbacks of
     * PromptDialog and LimitsDialogs.
     */
    private Unit onLaunchLoginFlow() {
        launchLoginFlow();
        return Unit.INSTANCE;
    }

    private Unit onCancelAppSwitch() {
        cancelAppSwitch();
        return Unit.INSTANCE;
    }

    /**
     * Removes this task and then starts the app's login screen in a new task. No result is set
     * here, so the caller gets whatever result was set before, which is RESULT_CANCELED by
     * default.
     */
    private void launchLoginFlow() {
        Timber.d("AppSwitch launchLoginFlow");
        finishAndRemoveTask();
        Intent intent = new Intent(AppSwitchActivity.this, BaseApplication.getInstance().getLoginActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private Unit onLimitExceeded() {
        finishWithError(7, getString(R.string.app_switch_error_code_limits));
        return Unit.INSTANCE;
    }

    private Unit onPromptCancelled() {
        cancelAppSwitch();
        return Unit.INSTANCE;
    }

    /**
     * Next step after login or after a raised ID level. Payment requests go through merchant
     * verification and then validation; POS requests go to the pay screen. Auth and settle-up
     * requests do nothing here.
     */
    private void continueAppSwitchFlow() {
        Timber.d("AppSwitch continueAppSwitchFlow");
        if (paymentAppSwitch != null) {
            verifyMerchant();
        } else if (posPaymentAppSwitch != null) {
            showAppSwitchPosFlow();
        }
    }

    /**
     * Clears the back stack and shows PayFragment with its first argument true and the non-payment
     * tabs off. The scanner starts now only if Bluetooth is already on; otherwise the Bluetooth
     * receiver starts it when the adapter turns on.
     */
    public void showAppSwitchPosFlow() {
        Timber.d("AppSwitch showAppSwitchPosFlow");
        Fragment payFragment = new PayFragment();
        boolean enableNonPaymentTabs = false;
        payFragment.setArguments(new PayFragmentArgs(true, enableNonPaymentTabs).toBundle());
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        navigateContentFragment(payFragment, false, PayFragment.class.getSimpleName());

        if (BluetoothCheckerKt.isBluetoothEnabled())
            startPosScanner();
    }

    /**
     * The result comes back under request code 41531 in onActivityResult.
     */
    public void showRaiseIdLevel() {
        Timber.d("AppSwitch showRaiseIdLevelToNemId");
        startActivityForResult(RaiseIdLevelActivity.Companion.createIntent(this, RaiseIdLevelActivity.IdLevelType.NemId.INSTANCE),
                41531
        );
    }

    /**
     * Logs the user out, shows the tan as error details, clears the back stack and ends with error
     * code 6 and the timeout text, whatever the other two arguments hold.
     */
    @Override
    public void logOutWithExtras(String tan, boolean approvedTan, Bundle tanExtras) {
        Timber.d("AppSwitch logOut");
        BaseApplication.getInstance().logoutUser();
        showErrorDetails(tan, null, new NotifyException());
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        finishWithError(6, getString(R.string.app_switch_error_code_timeout));
    }

    /**
     * Entry screen: refreshes toggles, empties the back stack and replaces the content with a new
     * login fragment. validatePayment's error path also returns here after failures that do not
     * finish the activity.
     */
    public void showStartLogin() {
        Timber.d("AppSwitch showLogin");
        loadToggles();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.content_frame, AppSwitchLoginFragment.newInstance(), AppSwitchLoginFragment.TAG);
        transaction.commit();
    }

    /**
     * Clears the back stack and then shows the confirm screen for the validated payment.
     * forceNemId is passed through unchanged; validatePayment sets it only for backend code 52.
     */
    public void showSendMoneyFragment(SendMoneyAppSwitch sendMoneyAppSwitch, boolean forceNemId) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = AppSwitchConfirmFragment.Companion.newInstance(sendMoneyAppSwitch, getPaymentAppSwitch(), forceNemId);
        navigateContentFragment(fragment, false, AppSwitchConfirmFragment.Companion.getTAG());
    }

    /**
     * Sends the payment for validation with the alias and alias type that verifyMerchant's success
     * stored, so it has to run after that success. A null comment is sent as an empty message.
     */
    private void validatePayment() {
        String alias = paymentAppSwitch.getAlias();
        String aliasType = paymentAppSwitch.getAliasType();
        BigDecimal price = getPaymentAppSwitch().getPrice();
        String msg = getPaymentAppSwitch().getComment() != null ? getPaymentAppSwitch().getComment() : "";
        String orderId = getPaymentAppSwitch().getOrderId();
        int signatureVersion = paymentAppSwitch.getSignatureVersion();
        String sdkVersion = paymentAppSwitch.getSdkVersion();
        String captureType = paymentAppSwitch.getCaptureType();
        String bulkRef = paymentAppSwitch.getBulkRef();

        backendService.requestSendMoneyAppSwitch(new FragmentCallback<SendMoneyAppSwitch>(this) {
            @Override
            public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<SendMoneyAppSwitch> result) {

                // showGenericError starts true but is cleared for the limit codes, for card errors
                // that were handled, and for any exception that is not a DbBackendException. Only
                // an unrecognised backend error reaches handleThrowable. For example, reason "04"
                // with code 5 shows the limit prompt and no generic notice.
                boolean showGenericError = true;
                if (result.getException() != null && result.getException() instanceof DbBackendException) {
                    DbBackendException dbEx = (DbBackendException) result.getException();
                    if ("04".equals(dbEx.getReason())
                            && (dbEx.getCode() == 4
                            || dbEx.getCode() == 5
                            || dbEx.getCode() == 6)
                    ) {
                        showGenericError = false;
                        showLimitExceededPrompt();

                    } else if (dbEx.getCode() == 52) {
                        // Code 52 carries a send-money result in the exception JSON. The confirm
                        // screen opens with the forced flag, and the method returns before
                        // showStartLogin.
                        SendMoneyAppSwitch sendMoneyAppSwitchResult = SendMoneyAppSwitch.fromJSON(dbEx.getJson());
                        showSendMoneyFragment(sendMoneyAppSwitchResult, true);
                        return;
                    } else if (dbEx.getCode() == 54) {
                        // Codes 54 and 71 end the switch with caller codes 11 and 12 and the
                        // backend message.
                        finishWithError(11, dbEx.getLocalizedMessage());
                        return;
                    } else if (dbEx.getCode() == 71) {
                        finishWithError(12, dbEx.getLocalizedMessage());
                        return;
                    } else {
                        // handleCardError reports whether it recognised the error. onDefault shows
                        // the cannot-be-used prompt with the Invalid reason, and onLimitReached
                        // shows it with the Expired reason.
                        boolean cardErrorHandled = RaiseLimitPresenter.handleCardError(dbEx, new RaiseLimitPresenter.CardErrorCallback() {
                            @Override
                            public void onDefault() {
                                PaymentSourceCannotBeUsedKt.showCannotBeUsedPrompt(AppSwitchActivity.this, PaymentSourceCannotBeUsedReason.Invalid.INSTANCE);
                            }

                            @Override
                            public void onLimitReached() {
                                PaymentSourceCannotBeUsedKt.showCannotBeUsedPrompt(AppSwitchActivity.this, PaymentSourceCannotBeUsedReason.Expired.INSTANCE);
                            }
                        });

                        showGenericError = !cardErrorHandled;
                    }
                } else {
                    showGenericError = false;
                }

                if (showGenericError) {
                    handleThrowable(result.getException(), false, new NotifyException());
                }

                // Every error except codes 52, 54 and 71 reaches this line, so limit and card
                // prompts are followed by a fresh login screen.
                showStartLogin(); // return to default login screen.
            }

            @Override
            public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<SendMoneyAppSwitch> result) {
                // On success, status "04" with reason 5 is the limit case and gets the same prompt
                // as error code 5.
                if (result.getData().getStatusCode().equals("04") && result.getData().getReasonCode() == 5) {
                    showLimitExceededPrompt();
                } else {
                    showSendMoneyFragment(result.getData(), false);
                }
            }

            @Override
            public void onFinally() {
                // Nothing
            }
        }, alias, aliasType, price, msg, orderId, signatureVersion, sdkVersion, captureType, bulkRef, PosPaymentService.SendMoneyType.VALIDATEPAYMENT, null, null);
    }

    /**
     * Decodes the payload of an NFC Forum Text record. The high bit of the status byte selects
     * UTF-16 over UTF-8, and its low six bits give the length of the language code that is
     * skipped. For example, status byte 0x02 with a 10-byte payload means UTF-8 and a 2-byte
     * language code, so the text starts at index 3 and is 7 bytes long.
     */
    private String readNdefText(NdefRecord record) throws UnsupportedEncodingException {

        byte[] payload = record.getPayload();

        if (payload == null || payload.length == 0) {
            return "";
        }

        // Get the Text Encoding
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";

        // Get the Language Code
        int languageCodeLength = payload[0] & 63;

        // Guards the offset: a length of 63 on a 10-byte payload would make the String constructor
        // throw, so the method returns an empty string instead.
        if (languageCodeLength + 1 > payload.length) {
            return "";
        }

        // Get the Text
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }

    /**
     * Acts only on URIs whose host is nfc or pos. The order id comes from the id parameter,
     * otherwise from posUnitId; for example, host pos with only posUnitId=42 gives order id 42.
     * Other URIs, or URIs with neither parameter, are ignored. Each accepted URI is tracked and
     * sent as an NFC payment, whichever path delivered it.
     */
    private void handlePosData(Uri uri) {
        Timber.d("AppSwitch handlePosData");

        if (uri != null) {
            String scheme = uri.getHost();
            if ("nfc".equals(scheme) || "pos".equals(scheme)) {
                String orderUUID = uri.getQueryParameter("id");
                orderUUID = orderUUID == null ? uri.getQueryParameter("posUnitId") : orderUUID;

                String path = uri.getPath();
                int pin = posScanner == null ? 0 : posScanner.getPosScanner().getPosCode();
                int rssiThreshold = posScanner == null ? 0 : posScanner.getPosScanner().getPosPort();
                String hardwareType = posScanner == null ? "" : posScanner.getPosScanner().getPosId();

                if (orderUUID != null) {
                    trackingManager.track(new AppAction.InitiateNfcPayment(orderUUID, path));
                    onPaymentRequested(orderUUID, pin, rssiThreshold, hardwareType, null, ConnectionMethod.Nfc);
                }
            }
        }
    }

    /**
     * Foreground dispatch sends tags here because the pending intent reuses this instance as
     * single top. Only ACTION_TAG_DISCOVERED is handled. The code reads the NDEF message cached at
     * discovery without connecting to the tag, and each record is parsed as a URI, so one tag can
     * produce more than one payment request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Timber.d("AppSwitch onNewIntent");

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = Ndef.get(myTag);

            if (ndef == null) {
                return;
            }

            NdefMessage ndefMessage = ndef.getCachedNdefMessage();

            if (ndefMessage == null) {
                return;
            }

            NdefRecord[] records = ndefMessage.getRecords();

            for (NdefRecord ndefRecord : records) {
                // Records with any other type-name format are skipped.
                if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN) {
                    try {
                        handlePosData(Uri.parse(readNdefText(ndefRecord)));
                    } catch (UnsupportedEncodingException e) {
                        // A charset the platform does not support shows a short error, and the
                        // loop moves on to the next record.
                        notifier.makeError(findViewById(R.id.w_appswitch_activity_root), e, new NotifyException(), null, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, not only the first. An app-wide timeout ends the switch with code 6
     * before NFC dispatch is turned on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("AppSwitch onResume");

        if (BaseApplication.getInstance().isTimedOut()) {
            finishWithError(6, getString(R.string.app_switch_error_code_timeout));
            return;
        }

        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, null);
        }

        // Finishes with code 1 when no model was parsed, or when the request is neither auth nor
        // settle-up and fails both the payment and the POS validation. This applies only when
        // there is also no launch URI and no NFC adapter. For example, a POS request on a device
        // with NFC stays open even if its parameters fail validation.
        if (((paymentAppSwitch == null && authAppSwitch == null && posPaymentAppSwitch == null && settleUpAppSwitch == null)
                || (authAppSwitch == null && settleUpAppSwitch == null && !AppSwitchParser.getInstance().validatePayment(paymentAppSwitch)
                && !AppSwitchParser.getInstance().validatePosPayment(posPaymentAppSwitch))) && getIntent().getData() == null && nfcAdapter == null) {
            finishWithError(1, getString(R.string.app_switch_error_code_invalid_parameters));
        } else {
            // Otherwise the launch URI, if any, can start a POS payment at once, the scanner
            // starts when Bluetooth is on, and the app version is checked. All three repeat on
            // each resume.
            handlePosData(getIntent().getData());

            if (BluetoothCheckerKt.isBluetoothEnabled())
                startPosScanner();

            checkAppVersion();
        }
    }

    /**
     * NFC is a normal install-time permission, so this check reflects the manifest. The pending
     * intent is mutable so the system can add the tag extras. The filters apply only while
     * foreground dispatch is on, between onResume and onPause.
     */
    private void initNfc() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            nfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_MUTABLE);

            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            IntentFilter ndefDiscovered = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);

            nfcFilters = new IntentFilter[]{ndef, ndefDiscovered};
        }
    }

    /**
     * Milliseconds since onCreate. startTime is null until onCreate runs, so this must not be
     * called earlier.
     */
    private long getElapsedMillis() {
        return Calendar.getInstance().getTimeInMillis() - getStartTime().getTimeInMillis();
    }

    /**
     * Common end of the QR, URI and NFC paths and of any PosPaymentListener caller. Scanning stops
     * first so it does not run behind the confirmation screen. device is null on the QR and NFC
     * paths. The order and merchant ids come from posPaymentAppSwitch, so a POS request is
     * required.
     */
    @Override
    public void onPaymentRequested(String posId, int rssi, int rssiThreshold, String hardwareType, BluetoothDevice device, ConnectionMethod connectionMethod) {
        Timber.d("AppSwitch showPosConfirm");
        stopPosScanner();

        boolean appSwitchPosPayment = true;

        Intent intent = new Intent(this, PosConfirmActivity.class);
        intent.putExtra("EXTRA_POS_ID", posId);
        intent.putExtra("EXTRA_VERIFONE_TERMINAL", device);
        intent.putExtra("EXTRA_RSSI", rssi);
        intent.putExtra("EXTRA_RSSI_THRESHOLD", rssiThreshold);
        intent.putExtra("EXTRA_HARDWARE_TYPE", hardwareType);
        intent.putExtra("APPSWITCH_PAYMENT", appSwitchPosPayment);
        intent.putExtra("EXTRA_PAYMENT_METHOD", connectionMethod);
        intent.putExtra("EXTRA_APP_SWITCH_ORDER_ID", posPaymentAppSwitch.getOrderId());
        intent.putExtra("EXTRA_APP_SWITCH_MERCHANT_ID", posPaymentAppSwitch.getMerchant());
        startActivityForResult(intent, 38547);
    }

    /**
     * Pairs with the unregister in onPause. Adapter changes while paused are not seen, so onResume
     * starts the scanner on its own.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        registerBluetoothReceiver();
    }

    /**
     * Stops tag dispatch to this activity while it is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("AppSwitch onPause");
        unregisterBluetoothReceiver();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Wraps the failure so the log holds this message with the original throwable as its cause.
     */
    private static void logToggleFetchError(Throwable throwable) {
        Exception exception = new Exception("Failed to fetch combined mainframe and Intrepid toggles.", throwable);
        Timber.e(exception);
    }

    /**
     * The refreshed toggles are not used here. Errors are logged through doOnError, and the
     * subscription ends when the activity is destroyed. The keys are the country code string and
     * the stored phone number.
     */
    private void loadToggles() {
        String ccmUid = getString(R.string.sg_country_code);
        String deviceUid = AppPreferences.getInstance().getPhoneNumber();

        toggleService.updateToggle(ccmUid, deviceUid)
                     .compose(bindUntilEvent(ActivityEvent.DESTROY))
                     .observeOn(AndroidSchedulers.mainThread())
                     .doOnError(AppSwitchActivity::logToggleFetchError)
                     .subscribe();
    }

    private void showAppUpdateDialog() {
        Timber.d("AppSwitch showAppUpdateDialog");
        UpgradeDialogs.showAppVersionOldDialogForActivity(this, false);
    }

    private void showLimitExceededPrompt() {
        Timber.d("AppSwitch showLimitExceededPrompt");
        LimitsDialogs.showLimitExceeded(this);
    }

    /**
     * Registers this activity for event bus events such as the ExceptionResult in onEvent; it must
     * be balanced by the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("AppSwitch onStart");
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters before calling super, disposes any pending subscription and stops scanning, so
     * scanning runs only between start and stop.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        if (disposable != null)
            disposable.dispose();

        stopPosScanner();
        super.onStop();
    }

    /**
     * Shows the error on the navHostFragment view and then returns to login.
     */
    private void showServiceError(ServiceError serviceError) {
        // Inform user that the error occurred
        notifier.makeServiceError(findViewById(R.id.navHostFragment), serviceError, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        showLoginFragment(false);
    }

    /**
     * Exception events reach the base handling only when the current content is not the login
     * fragment; on the login screen they are dropped.
     */
    @Override
    public void onEvent(ExceptionResult result) {
        if (!(getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppSwitchLoginFragment)) {
            super.onEvent(result);
        }
    }

    private void showExpiredNotification() {
        notifier.makeErrorWithCode(findViewById(R.id.w_appswitch_activity_root), null, new NotifyException(),
                R.string.activity_notification_expired, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    }

    private void handleSettleUpError(Throwable throwable) {
        Timber.e(throwable);
        handleThrowable(throwable, false, new NotifyException());
    }

    /**
     * Copies the request's pay key and type onto the fetched payment and clears the back stack,
     * then branches on the subtype. "ER" shows the expired notice, a request subtype opens the
     * confirm screen, and any other subtype opens the receipt. settleUpAppSwitch must be set.
     */
    private void handleSettleUpResult(ServiceResult2 serviceResult) {
        PaymentDetailsWrapper paymentDetailsWrapper = (PaymentDetailsWrapper) serviceResult.getData();
        Payment payment = paymentDetailsWrapper.getPayment();
        payment.setKey(settleUpAppSwitch.getPayKey());
        payment.setType(settleUpAppSwitch.getPayType());

        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (payment.getSubType().equals("ER")) {
            runOnUiThread(this::showExpiredNotification);
        } else {
            // TransactionRules decides which subtypes count as requests.
            boolean isPaymentRequest = TransactionRules.getInstance().isRequest(payment.getSubType());
            if (isPaymentRequest) {
                WeShareConfirmFragment weShareConfirmFragment = new WeShareConfirmFragment();
                weShareConfirmFragment.setArguments(new WeShareConfirmFragmentArgs(null, settleUpAppSwitch.getPayKey(), settleUpAppSwitch.getPayType()).toBundle());
                navigateContentFragment(weShareConfirmFragment, false, null);
            } else {
                WeShareReceiptFragment weShareReceiptFragment = new WeShareReceiptFragment();
                weShareReceiptFragment.setArguments(new WeShareReceiptFragmentArgs(payment.getKey(), payment.getType(), payment.getSubType()).toBundle());
                navigateContentFragment(weShareReceiptFragment, false, null);
            }
        }
    }

    /**
     * Sets RESULT_OK with an empty intent but does not finish; onOptionsItemSelected calls finish
     * right after.
     */
    public void returnSuccess() {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
    }

    public void onPromptDismissed() {
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public SettleUpAppSwitch getSettleUpAppSwitch() {
        return settleUpAppSwitch;
    }

    @Override
    public PosPaymentAppSwitch getPosPaymentAppSwitch() {
        return posPaymentAppSwitch;
    }

    @Override
    public PaymentAppSwitch getPaymentAppSwitch() {
        return paymentAppSwitch;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    /**
     * Animates only when the visibility really changes, with the toolbar view as the transition
     * root.
     */
    public void showToolbar() {
        if (toolbar.getVisibility() != View.VISIBLE) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.toolbar));
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbarIfVisible() {
        if (toolbar.getVisibility() != View.INVISIBLE) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.toolbar));
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Central fragment switch: the login fragment hides the toolbar, and every other screen shows
     * it. fromTag becomes the fragment tag, and the settle-up screens pass null. Every call in
     * this class passes false for addToBackStack, so each screen replaces the one before it.
     */
    public void navigateContentFragment(Fragment fragment, boolean addToBackStack, String fromTag) {
        Timber.d("AppSwitch navigateContentFragment with %s", fromTag);
        // Show toolbar if needed by the fragment
        if (fragment instanceof AppSwitchLoginFragment) {
            hideToolbarIfVisible();
        } else {
            showToolbar();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, fromTag);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Only auth requests continue here, into the transfer screen. For any other request type this
     * callback finishes with code 1.
     */
    @Override
    public void onLoginFinished() {
        Timber.d("AppSwitch onLoginFinished");
        if (authAppSwitch == null)
            finishWithError(1, getString(R.string.app_switch_error_code_invalid_parameters));
        else {
            navigateContentFragment(WeShareTransferFragment.newInstance(authAppSwitch), false, WeShareTransferFragment.TAG);
        }
    }

    /**
     * Fetches payment details in the region currency for the settle-up key and type. The
     * subscription is bound to the lifecycle, and results arrive on the main thread in
     * handleSettleUpResult or handleSettleUpError.
     */
    public void settleUp() {
        Timber.d("AppSwitch settleUp");
        if (settleUpAppSwitch == null)
            finishWithError(1, getString(R.string.app_switch_error_code_invalid_parameters));
        else {
            backendService.getDetails(RegionConfig.getInstance().getSgCurrencyCode(), settleUpAppSwitch.getPayKey(), settleUpAppSwitch.getPayType())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSettleUpResult, this::handleSettleUpError);
        }
    }

    /**
     * Success result for plain payment requests. Unlike the POS result it includes the signature,
     * and like finishWithTransaction it does not finish the activity.
     */
    @Override
    public void onPaymentResult(String signature, String transactionId, BigDecimal amount) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("orderid", paymentAppSwitch.getOrderId());
        resultIntent.putExtra("transactionid", transactionId);
        resultIntent.putExtra("signature", signature);
        resultIntent.putExtra("amount", DateAmountFormatter.formatPlainAmount(amount));
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * Sends the request fields, including the HMAC, for merchant checking. On success the returned
     * alias and alias type are stored on the payment model and validatePayment follows.
     */
    public void verifyMerchant() {
        CustomerService.getInstance().verifyMerchant(new FragmentCallback<VerifyMerchant>(this) {
            @Override
            public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<VerifyMerchant> result) {
                // Errors map to caller codes. Silent exceptions give 6. With reason "04", code 42
                // gives 4, 43 gives 5, 53 gives 10, and 55 gives 3 with the update text. Anything
                // else, including exceptions that are not backend exceptions, gives 2. For
                // example, code 43 with reason "05" gives 2.
                if (result.getException() != null && result.getException() instanceof DbBackendException) {
                    DbBackendException dBackendException = (DbBackendException) result.getException();
                    if (dBackendException.isSilent())
                        finishWithError(6, getString(R.string.app_switch_error_code_timeout));
                    else if (dBackendException.getCode() == 42
                            && "04".equals(dBackendException.getReason())) {
                        finishWithError(4, dBackendException.getLocalizedMessage());
                    } else if (dBackendException.getCode() == 43
                            && "04".equals(dBackendException.getReason())) {
                        finishWithError(5, dBackendException.getLocalizedMessage());
                    } else if (dBackendException.getCode() == 53
                            && "04".equals(dBackendException.getReason())) {
                        finishWithError(10, dBackendException.getLocalizedMessage());
                    } else if (dBackendException.getCode() == 55
                            && "04".equals(dBackendException.getReason())) {
                        finishWithError(3, getString(R.string.app_switch_error_code_update_app));
                    } else {
                        finishWithError(2, getString(R.string.app_switch_error_code_merchant_validation_failed));
                    }
                } else {
                    finishWithError(2, getString(R.string.app_switch_error_code_merchant_validation_failed));
                }
            }

            @Override
            public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<VerifyMerchant> result) {
                getPaymentAppSwitch().setAlias(result.getData().getAlias());
                getPaymentAppSwitch().setAliasType(result.getData().getAliasType());
                validatePayment();
            }

            @Override
            public void onFinally() {

            }
        },
        getPaymentAppSwitch().getMerchant(),
        getPaymentAppSwitch().getOrderId(),
        getPaymentAppSwitch().getPrice(),
        getPaymentAppSwitch().getTitle(),
        getPaymentAppSwitch().getComment(),
        getPaymentAppSwitch().getHmac(),
        getPaymentAppSwitch().getSignatureVersion(),
        getPaymentAppSwitch().getSdkVersion(),
        getPaymentAppSwitch().getCaptureType());
    }

    /**
     * Back may pop a screen only on the confirm screen, and only after its fragment-scoped view
     * model marks the switch completed; a null value counts as not completed.
     */
    private boolean canGoBack() {
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (navHostFragment instanceof AppSwitchConfirmFragment) {
            Boolean appSwitchCompleted = new ViewModelProvider(navHostFragment).get(SendMoneyViewModel.class).getCompleted().getValue();
            return appSwitchCompleted == null ? false : appSwitchCompleted;
        }

        return false;
    }

    /**
     * Back does nothing while a LegacyFragment reports usesLoader. Otherwise it pops when
     * canGoBack allows it and cancels the whole app switch in every other case.
     */
    @Override
    public void onBackPressed() {
        Timber.d("AppSwitch onBackPressed");

        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        boolean usesLoader = navHostFragment instanceof LegacyFragment && ((LegacyFragment)navHostFragment).usesLoader();

        if (usesLoader)
            return;
        else if (canGoBack()) {
            super.onBackPressed();
        } else {
            cancelAppSwitch();
        }
    }

    private void showSecurityPrompt() {
        LoginPromptHelper.showNotLoggedInPrompt(this);
    }

    /**
     * Both scanner helpers check posScanner for null, so they are no-ops for requests that are not
     * POS requests.
     */
    private void startPosScanner() {
        if (posScanner != null) {
            Timber.d("AppSwitch startPosScanner");
            posScanner.startPosScanner();
        }
    }

    private void stopPosScanner() {
        if (posScanner != null) {
            Timber.d("AppSwitch stopPosScanner");
            posScanner.stopPosScanner();
        }
    }

    /**
     * Listens only for adapter state changes. It must be balanced with the unregister in onPause,
     * because unregistering a receiver that is not registered throws.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
    }

    private void unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver);
    }

    /**
     * Disconnected restarts scanning by stopping and starting it. Cancelled shows the BLE error
     * text. The shop and POS results are tracked with their identifying fields. Every result,
     * including these, is then passed to PayFragment when it is the current screen.
     */
    @Override
    public void onSdkResult(SdkResult result) {
        if (result instanceof SdkResult.Connecting) {
            Timber.i("onScanStatus connecting");

        } else if (result instanceof SdkResult.Disconnected) {
            Timber.e(new Exception("onScanStatus error"));
            posScanner.stopPosScanner();
            posScanner.startPosScanner();
        } else if (result instanceof SdkResult.Cancelled) {
            Timber.e(new Exception("onScanStatus ble corrupt"));
            showErrorResource(R.string.pos_ble_corrupt_body, new NotifyException());
        } else if (result instanceof SdkResult.MyShopResult) {
            SdkResult.MyShopResult myShopResult = (SdkResult.MyShopResult) result;
            trackingManager.track(new AppAction.InitiateMyShopBlePayment(myShopResult.getAlias()));
        } else if (result instanceof SdkResult.PosResult) {
            SdkResult.PosResult posResult = (SdkResult.PosResult) result;
            trackingManager.track(new AppAction.InitiatePosBlePayment(posResult.getPosId(), posResult.getHardwareType(), posResult.getRssiThreshold(), posResult.getRssi()));
        }

        // Forward the scan status to the pay screen when it is shown
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (navHostFragment instanceof PayFragment) {
            PayFragment fragment = (PayFragment) navHostFragment;
            fragment.handleScanStatus(result);
        }
    }

    /**
     * Called from onResume, so the version is checked again each time the activity returns to the
     * front.
     */
    private void checkAppVersion() {
        CustomerService.getInstance().getAppVersion(new FragmentCallback<AppVersion>(this) {
            @Override
            public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<AppVersion> result) {
                try {
                    // Only status "04" with code 24 prompts for an update. Any exception here is
                    // swallowed, and successful results need nothing.
                    if (result != null && result.getException() != null && result.getException() instanceof DbBackendException) {
                        DbBackendException dBackendException = (DbBackendException) result.getException();

                        if (dBackendException.getReason() != null && dBackendException.getReason().equals("04")) {
                            if (dBackendException.getCode() == 24) {
                                showAppUpdateDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<AppVersion> result) {
            }

            @Override
            public void onFinally() {
            }
        });
    }
}
