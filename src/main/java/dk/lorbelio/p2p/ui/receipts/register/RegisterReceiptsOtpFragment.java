/*
 * Collects a six-character one-time code through a custom on-screen keyboard, submits it with
 * ReceiptService.validateGreenOtp, and moves to the success screen. Navigation arguments come from
 * RegisterReceiptsOtpFragmentArgs: otpId is sent as the request identifier, greenProfileEnabled as
 * the flag, and phone is shown in the subtitle. On success, or on a backend error whose JSON
 * status is "201" with error code 33399, the cached CardInformationWrapper entry and the
 * repository cache are cleared before navigating. Any other failure clears the input and shows the
 * wrong-code message.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.qachee.CacheManager;
import com.obnefen.tmf.core.service.ServiceResult2;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

public class RegisterReceiptsOtpFragment extends LegacyFragment {
    public static final String TAG = RegisterReceiptsOtpFragment.class.getSimpleName();

    // Injections
    @Inject
    PaySourceRepositoryContract otpRepository;

    @Inject
    NotifyFactory notifyHelper;

    private EditText otpInput;
    protected CustomKeyboardView keyboardView;
    private TextView subText;

    /**
     * Assigned in onCreateView after initViews, so nothing in initViews may use it.
     */
    private NavController navController;

    /**
     * Returns the greenProfileEnabled argument, or false when the fragment has no arguments
     * bundle.
     */
    private Boolean readIsNewUserArg(){
        if (getArguments() != null) {
            RegisterReceiptsOtpFragmentArgs fragmentArgs = RegisterReceiptsOtpFragmentArgs.fromBundle(getArguments());
            return fragmentArgs.getGreenProfileEnabled();
        }
        return false;
    }

    /**
     * Returns the otpId argument, or null without arguments; submitOtp passes it as the first
     * value to validateGreenOtp.
     */
    private String readPhoneArg(){
        if (getArguments() != null) {
            RegisterReceiptsOtpFragmentArgs fragmentArgs = RegisterReceiptsOtpFragmentArgs.fromBundle(getArguments());
            return fragmentArgs.getOtpId();
        }
        return null;
    }

    /**
     * Returns the phone argument, or null without arguments; it is only used for the subtitle
     * text.
     */
    private String readEmailArg(){
        if (getArguments() != null) {
            RegisterReceiptsOtpFragmentArgs fragmentArgs = RegisterReceiptsOtpFragmentArgs.fromBundle(getArguments());
            return fragmentArgs.getPhone();
        }
        return null;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        // Submit on the "Done" or an unspecified action when it comes with a key press
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // Only ACTION_DOWN submits, so one key press sends a single request instead of one for
            // the down and one for the up event; a null keyEvent does not submit.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                submitOtp();
                return true;
            }
        }

        return false;
    }

    private void goToNextStep() {
        navController.navigate(RegisterReceiptsSuccessDirections.Companion.toReceiptsSuccess(true));
    }

    private void submitOtp() {
        String otpCode = otpInput.getText().toString();

        // Only the length is checked: "12345" or "1234567" shows the error and sends nothing,
        // while any six characters go to the backend.
        if (otpCode.length() != 6) {
            notifyHelper.makeErrorWithCode(requireView(), null, new NotifyException(),
                    R.string.receipts_signup_otp_wrong,
                    NotifyLength.Short.INSTANCE,
                    NotifyType.Error.INSTANCE).confirm();
            return;
        }
        showLoader();
        // The loader stays up on success because that path navigates away; the error path calls
        // showData itself, and onFinally is empty.
        ReceiptService.getInstance().validateGreenOtp(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> receiptsResult) {
                // The typed code is cleared on every failure, so the user always re-enters it.
                otpInput.setText("");

                // Only a DbBackendException carries the JSON body and numeric code needed to tell
                // the special case from a plain wrong code.
                if (receiptsResult.getException() instanceof DbBackendException) {
                    DbBackendException bErr = (DbBackendException)receiptsResult.getException();
                    ResultStatus status;
                    try{
                        status = ResultStatus.fromJSON(bErr.getJson());
                    } catch (Exception e) {
                        // An unreadable body falls back to the generic error handling without
                        // popup mode; showData is called here because the early return skips the
                        // call at the end.
                        handleServiceErrorLegacy(receiptsResult, false, new NotifyException());
                        showData();
                        return;
                    }
                    int errorCode = bErr.getCode();
                    // Both conditions must match. For example, status "201" with code 12 or status
                    // "200" with code 33399 gets the wrong-code message and stays on this screen.
                    if (status.getStatusCode().equals("201") &&
                            errorCode == 33399) {
                        // Clear cached card data, show the backend message and continue to the next step
                        CacheManager.getInstance().evict(CardInformationWrapper.class);
                        otpRepository.clearCache();
                        notifyHelper.makeError(requireView(), bErr, new NotifyException(),
                                bErr.getLocalizedMessage(),
                                NotifyLength.Short.INSTANCE,
                                NotifyType.Error.INSTANCE).confirm();
                        // Navigation comes after the message is shown, so the user sees the
                        // backend text while moving on.
                        goToNextStep();
                    }
                    else {
                        notifyHelper.makeErrorWithCode(requireView(), bErr, new NotifyException(),
                                R.string.receipts_signup_otp_wrong,
                                NotifyLength.Short.INSTANCE,
                                NotifyType.Error.INSTANCE).confirm();
                    }
                }
                else {
                    notifyHelper.makeErrorWithCode(requireView(), null, new NotifyException(),
                            R.string.receipts_signup_otp_wrong,
                            NotifyLength.Short.INSTANCE,
                            NotifyType.Error.INSTANCE).confirm();
                }
                showData();
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> errorResult) {
                // Same cache clearing as the special error branch, so the next screens reload card
                // data.
                CacheManager.getInstance().evict(CardInformationWrapper.class);
                otpRepository.clearCache();
                goToNextStep();
            }

            @Override
            public void onFinally() {
            }
        }, readPhoneArg(), otpCode, readIsNewUserArg());
    }

    @Override
    public <T> void handleServiceErrorLegacy(ServiceResult2<T> serviceResult, boolean popupMode, NotifyException notifyParameters) {
        showErrorWithNavigation(serviceResult, popupMode, notifyParameters, notifyHelper, navController);
    }

    private void initViews(View view) {
        //region Input Views
        otpInput = (EditText) view.findViewById(R.id.fragment_register_receipts_otp_input);
        keyboardView = (CustomKeyboardView) view.findViewById(R.id.custom_keyboard);
        subText = (TextView)view.findViewById(R.id.fragment_register_receipts_otp_sub_text);
        //endregion Input Views

        setupLoaderViews(view);

        // Pans instead of resizing the window for the custom keyboard, and keeps the system
        // keyboard hidden when the screen opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //region Keyboard
        KeyboardUtils.showCustomKeyboard(keyboardView);
        KeyboardUtils.hideKeyboard(getActivity(), otpInput);
        // These calls keep the system keyboard away while the field stays focusable and
        // selectable, so text comes in through the custom keyboard attached below.
        otpInput.setInputType(InputType.TYPE_NULL);
        otpInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        otpInput.setTextIsSelectable(true);

        KeyboardUtils.attachCustomKeyboard(keyboardView, otpInput);
        //endregion Keyboard

        otpInput.setOnEditorActionListener((v,i,k) -> onEditorAction(v,i,k));

        // The subtitle joins a string resource and the formatted phone argument with one space.
        subText.setText(getString(R.string.receipts_signup_otp_belongs_to_title) + " " + PhoneNumberHelper.formatForDisplay(readEmailArg()));

        otpInput.requestFocus();

        // Content is shown as soon as the views are set up; the loader only appears once a code is
        // submitted.
        showData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens in onCreate, before the view exists, so both injected fields are set
        // by the time submitOtp can run.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_receipts_otp, container, false);

        initViews(view);

        navController = NavHostFragment.findNavController(this);

        return view;
    }
}
