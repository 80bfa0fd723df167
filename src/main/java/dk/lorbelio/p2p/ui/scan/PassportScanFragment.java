/*
 * Test screen for the passport scan, whose only option is whether to detect the face, sent as an
 * intent extra. Start goes through the base class's permission request. Once the camera permission
 * result arrives, the base class builds the intent from createScanIntent and launches it with
 * request code 726. A successful result is shown in a prompt.
 */
package dk.lorbelio.p2p.ui.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import app.model.DocumentType;

import kotlin.Unit;

import com.galbeto.design.component.toast.actionable.ActionableToastsContainer;
import com.obnefen.scanandpay.ui.ScanAndPayScanActivity;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.toasts.CameraUnsupportedToasts;
import dk.lorbelio.p2p.feature.toasts.CoilToastImageLoader;

/**
 * Fragment for launching the passport scan.
 */
@SuppressLint("LongLogTag")
public class PassportScanFragment extends BaseScanFragment {

    /**
     * Starts unchecked in onCreateView and is read only when the scan intent is built.
     */
    private Switch detectFaceSwitch;

    private ActionableToastsContainer toastsContainer;

    public static PassportScanFragment newInstance() {
        return new PassportScanFragment();
    }

    @Override
    protected void showPermissionDeniedToast() {
        CoilToastImageLoader imageLoader = new CoilToastImageLoader();
        CameraUnsupportedToasts.showCameraUnsupportedToast(
                toastsContainer,
                imageLoader,
                this::openSettings
        );
    }

    @Override
    protected DocumentType getScanMode() {
        return DocumentType.DK_PASSPORT;
    }

    @Override
    protected Intent createScanIntent() {
        Intent intent = new Intent(getActivity(), ScanAndPayScanActivity.class);
        intent.putExtra("extra.mode", getScanMode().toString());
        intent.putExtra("extra.save_scan_result_to_memory", true);
        intent.putExtra("extra.header", getResources().getString(R.string.compliance_passport_scan_title));
        // Read when the permission result arrives and the intent is built, not when the switch
        // changes.
        intent.putExtra("extra.passport_detect_face", detectFaceSwitch.isChecked());
        return intent;
    }

    /**
     * Must match the case label in onActivityResult; otherwise results fall to the default branch
     * and go to the superclass.
     */
    @Override
    protected int getRequestCode() {
        return 726;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 726:
                // Result code 100 with a return.result extra is the only case shown; other results
                // for this request end silently.
                if (resultCode == 100 && data.hasExtra("return.result")) {
                    String[] stepsValues = data.getStringArrayExtra("return.result");
                    // Only the first entry of the returned array becomes the prompt text; later
                    // entries are not displayed.
                    PromptDialog.showPrompt(
                            this,
                            1727,
                            "Scan results",
                            stepsValues[0],
                            getString(R.string.okay)
                    );
                }
                break;
            default:
                // all other results
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanner_dk_passport, container, false);
        detectFaceSwitch = (Switch) view.findViewById(R.id.detect_face_switch);
        detectFaceSwitch.setChecked(false);
        // Needed by showPermissionDeniedToast, which passes it to the camera toast.
        toastsContainer = view.findViewById(R.id.wScannerPassportActionableToast);
        Button start_scanner = (Button) view.findViewById(R.id.start_scanner_button);
        start_scanner.setOnClickListener(this::onStartScanClicked);
        return view;
    }

    private void onStartScanClicked(@SuppressWarnings("unused") View v) {
        requestScanPermission();
    }

    /**
     * Returns Kotlin's Unit so the method reference fits the toast's Unit-returning callback; it
     * opens this app's details screen in system settings.
     */
    private Unit openSettings() {
        Intent intent = createAppSettingsIntent();
        startActivity(intent);
        return Unit.INSTANCE;
    }
}
