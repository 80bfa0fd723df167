/*
 * Hosts the scan test screens in frag_container, starting with the menu. It keeps its own fragment
 * back stack, so Back steps from a scan screen to the menu before leaving the activity.
 */
package dk.lorbelio.p2p.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.NotifyingActivity;

public class ScanAndPayTestActivity extends NotifyingActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanAndPayTestActivity.class);
    }
    /**
     * Adds the new fragment and removes the old one in a single transaction. With addToBack the
     * removal is recorded, so popping the stack restores the old fragment and drops the new one.
     */
    public void replaceFragment(Fragment oldFragment, Fragment newFragment, boolean addToBack) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frag_container, newFragment);
        if (oldFragment != null) {
            ft.remove(oldFragment);
        }
        if (addToBack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_and_pay_test);

        // Skipped on recreation, where the fragment manager restores the existing fragments and
        // adding the menu again would create a second one.
        if (savedInstanceState == null) {
            ScanTestMenuFragment f = ScanTestMenuFragment.newInstance();
            replaceFragment(null, f, false);
        }
    }
}
