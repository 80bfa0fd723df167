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

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.ReceiptOtp;

/**
 * Shows the receipts agreement for the email and phone number chosen in the previous step.
 * Accepting asks the receipts service for a one-time password and continues to the OTP step.
 */
public class RegisterReceiptsAgreementFragment extends LegacyFragment {
    @SuppressWarnings({"unused"})
    public static final String TAG = RegisterReceiptsAgreementFragment.class.getSimpleName();

    // Injections
    @Inject
    PaySourceRepositoryContract cardStore;

    @Inject
    NotifyFactory dialogNotifier;

    @Inject
    BuildEnvironmentChecker buildEnvironmentChecker;

    private TextView emailText;
    private TextView acceptButton;

    private NavController navController;

    private RegisterReceiptsAgreementFragmentArgs readArgs() {
        return RegisterReceiptsAgreementFragmentArgs.fromBundle(requireArguments());
    }

    private void onAcceptClick(View view) {
        createOtp();
    }

    /**
     * The OTP step gets the green profile choice of the new user step, the id of the created
     * one-time password and the phone number it was sent to.
     */
    private void createOtp() {
        final RegisterReceiptsAgreementFragmentArgs args = readArgs();
        showLoader();
        ReceiptService.getInstance().checkEmailCreateOtp(new FragmentCallback<ReceiptOtp>(this) {
            @Override
            public void onSuccessResult(ServiceResult2<ReceiptOtp> result) {
                navController.navigate(RegisterReceiptsFlowDirections.Companion.toOtp(
                        args.getGreenProfileEnabled(),
                        result.getData().getOneTimePasswordId(),
                        args.getPhoneNumber()));
            }

            @Override
            public void onErrorResult(ServiceResult2<ReceiptOtp> result) {
                handleServiceErrorLegacy(result, true, new NotifyException());
            }

            @Override
            public void onFinally() {
                showData();
            }
        }, args.getPhoneNumber(), args.getEmail());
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

        View view = inflater.inflate(R.layout.fragment_register_receipts_agreement, container, false);

        setupLoaderViews(view);

        navController = NavHostFragment.findNavController(this);
        emailText = (TextView) view.findViewById(R.id.receipts_signup_agreement_email);
        acceptButton = (TextView) view.findViewById(R.id.receipts_signup_agreement_btn_accept);

        emailText.setText(readArgs().getEmail());
        acceptButton.setOnClickListener(v -> onAcceptClick(v));

        showData();

        return view;
    }
}
