/*
 * Menu with two buttons that open the passport scan and the protected-address identity card scan
 * through the host activity's replaceFragment.
 */
package dk.lorbelio.p2p.ui.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dk.lorbelio.mobilepay.R;

public class ScanTestMenuFragment extends Fragment {

    public ScanTestMenuFragment() {
        // Required empty public constructor
    }

    public static ScanTestMenuFragment newInstance() {
        return new ScanTestMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_and_pay_test, container, false);

        View passport_button = view.findViewById(R.id.passport);
        passport_button.setOnClickListener(this::onPassportClicked);

        View prot_addr_button = view.findViewById(R.id.prot_addr);
        prot_addr_button.setOnClickListener(this::onProtAddrClicked);

        return view;
    }

    private void onPassportClicked(View v) {
        // The cast requires the host to be ScanAndPayTestActivity. Passing this and true removes
        // the menu and puts the swap on the back stack, so Back returns here.
        ScanAndPayTestActivity host = (ScanAndPayTestActivity) getActivity();
        PassportScanFragment f = PassportScanFragment.newInstance();
        host.replaceFragment(this, f, true);
    }

    private void onProtAddrClicked(View v) {
        // Same pattern as the passport button: the menu is removed and the swap is recorded, so
        // popping the back stack brings the menu back.
        ScanAndPayTestActivity host = (ScanAndPayTestActivity) getActivity();
        IdentityCardScanFragment f = IdentityCardScanFragment.newInstance();
        host.replaceFragment(this, f, true);
    }
}
