package dk.lorbelio.p2p.ui.receipts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.obnefen.tmf.core.service.ServiceResult2;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.ReceiptOtp;
import dk.lorbelio.p2p.service.model.ReceiptsUserInfo;

/**
 * Signup for a user who already has a receipts account: shows the phone number and email the
 * account is known under, and confirming sends a one-time password to link it.
 */
public class RegisterReceiptsExistingUserFragment extends LegacyFragment {
    @SuppressWarnings({"unused"})
    public static final String TAG = RegisterReceiptsExistingUserFragment.class.getSimpleName();

    // Injections
    @Inject
    NotifyFactory dialogNotifier;

    private TextView phoneText;
    private TextView emailText;
    private TextView okButton;

    private NavController navController;

    private ReceiptsUserInfo userInfo;

    private void loadUserInfo() {
        showLoader();
        ReceiptService.getInstance().getUserInfo(new FragmentCallback<ReceiptsUserInfo>(this) {
            @Override
            public void onSuccessResult(ServiceResult2<ReceiptsUserInfo> result) {
                userInfo = result.getData();
                showUserInfo(userInfo);
            }

            @Override
            public void onErrorResult(ServiceResult2<ReceiptsUserInfo> result) {
                handleServiceErrorLegacy(result, true, new NotifyException());
            }

            @Override
            public void onFinally() {
                showData();
            }
        });
    }

    private void showUserInfo(ReceiptsUserInfo info) {
        phoneText.setText(PhoneNumberHelper.formatForDisplay(info.getPhone()));
        emailText.setText(info.getEmail());
    }

    /**
     * Does nothing until the user info has loaded.
     */
    private void onOkClick(View view) {
        if (userInfo == null) {
            return;
        }
        final String phone = userInfo.getPhone();
        showLoader();
        ReceiptService.getInstance().checkEmailCreateOtp(new FragmentCallback<ReceiptOtp>(this) {
            @Override
            public void onSuccessResult(ServiceResult2<ReceiptOtp> result) {
                navController.navigate(RegisterReceiptsFlowDirections.Companion.toOtp(
                        true, result.getData().getOneTimePasswordId(), phone));
            }

            @Override
            public void onErrorResult(ServiceResult2<ReceiptOtp> result) {
                handleServiceErrorLegacy(result, true, new NotifyException());
            }

            @Override
            public void onFinally() {
                showData();
            }
        }, phone, userInfo.getEmail());
    }

    @Override
    public <T> void handleServiceErrorLegacy(ServiceResult2<T> serviceResult, boolean popupMode, NotifyException notifyParameters) {
        showErrorWithNavigation(serviceResult, popupMode, notifyParameters, dialogNotifier, navController);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_receipts_existing_user, container, false);

        setupLoaderViews(view);

        navController = NavHostFragment.findNavController(this);
        phoneText = (TextView) view.findViewById(R.id.receipts_signup_existing_phonenumber);
        emailText = (TextView) view.findViewById(R.id.receipts_signup_existing_email);
        okButton = (TextView) view.findViewById(R.id.receipts_signup_existing_user_btn_ok);

        okButton.setOnClickListener(v -> onOkClick(v));

        if (userInfo == null) {
            loadUserInfo();
        }
        else {
            showUserInfo(userInfo);
        }

        return view;
    }
}
