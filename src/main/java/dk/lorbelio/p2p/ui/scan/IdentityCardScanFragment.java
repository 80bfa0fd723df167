/*
 * Test screen for the protected-address identity card scan: the user types the expected name and
 * address lines and sets matching options, and the scan activity is launched with all of them as
 * intent extras. Pressing start goes to the base class's requestScanPermission. When the camera
 * permission result arrives, the base class checks availability for this mode and then calls
 * createScanIntent and getRequestCode to start the activity. The scanned lines come back in
 * onActivityResult and are shown in a prompt next to the typed input. Every input field is
 * assigned in onCreateView, so createScanIntent and onActivityResult need the view to exist.
 */
package dk.lorbelio.p2p.ui.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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
 * Fragment for launching the identity card (protected address) scan.
 */
@SuppressLint("LongLogTag")
public class IdentityCardScanFragment extends BaseScanFragment {

    /**
     * Expected card text. createScanIntent sends each field's current text as it stands, and
     * onActivityResult repeats it under the Input heading.
     */
    private EditText fullNameInput;
    private EditText addressInput;
    private EditText localityInput;
    private EditText postalCityInput;
    /**
     * Seconds between saved lines, as typed. The value is converted to milliseconds when the
     * intent is built.
     */
    private EditText saveLineTimeInput;
    /**
     * Turns Levenshtein matching on or off; its checked state also shows or hides
     * levenshteinDetails.
     */
    private Switch levenshteinSwitch;
    private View levenshteinDetails;
    /**
     * Match percentage and minimum allowed errors, parsed as integers with fallbacks of 85 and 1.
     */
    private EditText levenshteinPercentInput;
    private EditText levenshteinMinErrorsInput;
    /**
     * Text cleanup options passed to the scanner; all three start checked in onCreateView.
     */
    private Switch removeNonCharsSwitch;
    private Switch removeAccentsSwitch;
    private Switch replaceDanishCharsSwitch;

    /**
     * Target for the permission-denied toast, assigned in onCreateView before the start button can
     * be pressed.
     */
    private ActionableToastsContainer toastsContainer;

    public static IdentityCardScanFragment newInstance() {
        return new IdentityCardScanFragment();
    }

    /**
     * The base class calls this when the camera permission is still missing after the request; the
     * toast's action opens this app's settings screen through openSettings.
     */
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
        return DocumentType.DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS;
    }

    /**
     * Reads the widgets at the moment the permission result arrives, so the extras reflect
     * whatever the user entered before pressing start.
     */
    @Override
    protected Intent createScanIntent() {
        Intent intent = new Intent(getActivity(), ScanAndPayScanActivity.class);
        intent.putExtra("extra.mode", getScanMode().toString());
        intent.putExtra("extra.header", getResources().getString(R.string.compliance_healthcard_scan_title));
        intent.putExtra("extra.save_scan_result_to_memory", true);
        intent.putExtra("extra.identitycard_fullname", fullNameInput.getText().toString());
        intent.putExtra("extra.identitycard_address", addressInput.getText().toString());
        intent.putExtra("extra.identitycard_locality", localityInput.getText().toString());
        intent.putExtra("extra.identitycard_postalandcity", postalCityInput.getText().toString());
        // The field holds seconds; text that is not an integer falls back to the default 9. The
        // value is sent in milliseconds, so the default 9 becomes 9000.
        intent.putExtra("extra.identitycard_save_line_time_ms", parseIntOrDefault(saveLineTimeInput, 9) * 1000);

        // The Levenshtein numbers are parsed and sent even when this switch is off. Text that is
        // not an integer falls back to the defaults 85 and 1.
        intent.putExtra("extra.identitycard_use_levenshtein", levenshteinSwitch.isChecked());
        intent.putExtra("extra.identitycard_levenshtein_percent_correct", parseIntOrDefault(levenshteinPercentInput, 85));
        intent.putExtra("extra.identitycard_levenshtein_min_errors_allowed", parseIntOrDefault(levenshteinMinErrorsInput, 1));
        intent.putExtra("extra.identitycard_remove_non_chars", removeNonCharsSwitch.isChecked());
        intent.putExtra("extra.identitycard_remove_accents", removeAccentsSwitch.isChecked());
        intent.putExtra("extra.identitycard_replace_danish_chars", replaceDanishCharsSwitch.isChecked());

        return intent;
    }

    /**
     * Must match the case label in onActivityResult; the base class passes this value to
     * startActivityForResult.
     */
    @Override
    protected int getRequestCode() {
        return 934;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 934:
                // Only result code 100 with a return.result extra is shown; any other result for
                // this request ends without feedback.
                if (resultCode == 100 && data.hasExtra("return.result")) {
                    String[] stepsValues = data.getStringArrayExtra("return.result");
                    // For name N and scanned lines A and B, the text reads: blank line, -- Input
                    // --, N and the other three fields, blank line, -- Scanned --, A, B, each on
                    // its own line.
                    String text = "";
                    text += "\n-- Input --\n";
                    text += fullNameInput.getText().toString() + "\n";
                    text += addressInput.getText().toString() + "\n";
                    text += localityInput.getText().toString() + "\n";
                    text += postalCityInput.getText().toString() + "\n";
                    text += "\n-- Scanned --\n";
                    for (String line : stepsValues) {
                        text += line + "\n";
                    }
                    PromptDialog.showPrompt(
                            this,
                            1934,
                            "Scan results",
                            text,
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
        View view = inflater.inflate(R.layout.fragment_scanner_identification_card_prot_addr, container, false);

        fullNameInput = (EditText) view.findViewById(R.id.fullname);
        addressInput = (EditText) view.findViewById(R.id.address);
        localityInput = (EditText) view.findViewById(R.id.locality);
        postalCityInput = (EditText) view.findViewById(R.id.postal_and_city);
        saveLineTimeInput = (EditText) view.findViewById(R.id.save_line_time_edit);
        // Prefills 9 seconds, the same default parseIntOrDefault uses, so an untouched field and a
        // cleared field both send 9000 ms.
        saveLineTimeInput.setText(String.valueOf(9));

        levenshteinSwitch = (Switch) view.findViewById(R.id.levenshtein_switch);
        levenshteinDetails = view.findViewById(R.id.levenshtein_details);
        // The listener is registered before setChecked, so a state change made here also updates
        // the details panel.
        levenshteinSwitch.setOnCheckedChangeListener(this::onLevenshteinToggled);
        levenshteinSwitch.setChecked(false);

        levenshteinPercentInput = (EditText) view.findViewById(R.id.levenshtein_percent);
        // The prefilled value matches the parse fallback of 85, so clearing the field sends the
        // same value as leaving it alone; the min-errors field below works the same way with 1.
        levenshteinPercentInput.setText(String.valueOf(85));

        levenshteinMinErrorsInput = (EditText) view.findViewById(R.id.levenshtein_min_errors);
        levenshteinMinErrorsInput.setText(String.valueOf(1));

        removeNonCharsSwitch = (Switch) view.findViewById(R.id.remove_non_chars_switch);
        removeNonCharsSwitch.setChecked(true);

        removeAccentsSwitch = (Switch) view.findViewById(R.id.remove_accents_switch);
        removeAccentsSwitch.setChecked(true);

        replaceDanishCharsSwitch = (Switch) view.findViewById(R.id.replace_danish_chars_switch);
        replaceDanishCharsSwitch.setChecked(true);

        toastsContainer = view.findViewById(R.id.wScannerPassportActionableToast);

        Button start_scanner = (Button) view.findViewById(R.id.start_scanner_button);
        start_scanner.setOnClickListener(this::onStartScanClicked);
        return view;
    }

    /**
     * Only asks for the permission; the scan itself is launched from the base class once the
     * permission result arrives.
     */
    private void onStartScanClicked(@SuppressWarnings("unused") View v) {
        requestScanPermission();
    }

    /**
     * Returns the field's text as an int, or defaultValue when parseInt throws. That covers empty
     * text, non-numbers such as 9.5 or 9s, and values outside the int range. Signs are accepted,
     * so -3 gives -3.
     */
    private static int parseIntOrDefault(EditText input, int defaultValue) {
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Returns Kotlin's Unit so the method reference fits the Unit-returning callback taken by the
     * camera toast; it opens this app's details screen in system settings.
     */
    private Unit openSettings() {
        Intent intent = createAppSettingsIntent();
        startActivity(intent);
        return Unit.INSTANCE;
    }

    /**
     * Shows the Levenshtein number fields only while the switch is on; GONE also frees their
     * layout space.
     */
    private void onLevenshteinToggled(CompoundButton buttonView, boolean isChecked) {
        levenshteinDetails.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
