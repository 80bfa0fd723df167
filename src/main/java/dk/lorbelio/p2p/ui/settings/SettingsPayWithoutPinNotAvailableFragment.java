/*
 * Shows why paying without a PIN is unavailable on this device. The checkbox is checked only when
 * the device has a default Bluetooth adapter and supports Bluetooth LE. For users who are not
 * whitelisted, in a non-debug build, the Bluetooth LE row is hidden and a not-whitelisted message
 * is shown. Injection in onAttach provides the build checker that onCreateView reads.
 */
package dk.lorbelio.p2p.ui.settings;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.buildinfo.BuildEnvironmentChecker;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.util.extensions.BluetoothExtensionsKt;
import dk.lorbelio.p2p.utils.AppPreferences;

import javax.inject.Inject;

public class SettingsPayWithoutPinNotAvailableFragment extends LegacyFragment {
    public static final String TAG = SettingsPayWithoutPinNotAvailableFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_pay_without_pin_not_available, container, false);

        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Both conditions must hold. A device with no adapter reports unchecked even if the
        // Bluetooth LE check would pass.
        final boolean bleSupported = (bluetoothAdapter != null) && BluetoothExtensionsKt.hasBluetoothLe(getContext());

        bleCheckbox = view.findViewById(R.id.fragment_settings_paywithoutpin_not_available_ble_checkbox);
        bleCheckbox.setChecked(bleSupported);

        statusText = view.findViewById(R.id.fragment_settings_paywithoutpin_not_available_text);
        bleRow = view.findViewById(R.id.fragment_settings_paywithoutpin_not_available_ble_row);

        // The row stays visible when the user is whitelisted or the build is a debug build. Only a
        // non-whitelisted user on a non-debug build sees the row hidden and the not-whitelisted
        // text.
        if (!AppPreferences.getInstance().isPayWithoutPinWhitelisted() && (!buildEnvironmentChecker.isDebugBuild())) {
            bleRow.setVisibility(View.GONE);
            statusText.setText(R.string.pos_permission_settings_na_not_whitelisted);
        }

        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // buildEnvironmentChecker is used in onCreateView and is set only by this injection.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }


    /**
     * View references bound in onCreateView.
     */
    private CheckBox bleCheckbox;
    private View bleRow;
    private TextView statusText;

    @Inject
    BuildEnvironmentChecker buildEnvironmentChecker;
}
