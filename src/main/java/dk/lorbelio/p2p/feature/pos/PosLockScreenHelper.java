/*
 * Turns paying from the lock screen on or off for a fragment. Both public methods write the
 * pay-without-PIN preference through AppPreferences and then start PayFromLockScreenService with
 * the fragment's activity. Turning it on also asks for fine location permission.
 */
package dk.lorbelio.p2p.feature.pos;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.service.background.PayFromLockScreenService;
import dk.lorbelio.p2p.utils.AppPreferences;

import org.jetbrains.annotations.Nullable;

public final class PosLockScreenHelper {
	/**
	 * A null fragment makes the call do nothing, and the preference stays as it was.
	 */
	public static void stopLockScreenPayment(@Nullable Fragment fragment) {
		if (fragment != null) {
			AppPreferences.getInstance().setPayWithoutPinUserEnabledV2(false);
			PayFromLockScreenService.startService(fragment.getActivity());
		}
	}

	public static void startLockScreenPayment(@Nullable Fragment fragment) {
		if (fragment != null) {
			AppPreferences.getInstance().setPayWithoutPinUserEnabledV2(true);
			// The permission request returns before the user answers, so the service starts
			// without waiting for the result.
			requestLocationPermission(fragment);
			PayFromLockScreenService.startService(fragment.getActivity());
		}
	}

	/**
	 * Does nothing when permission is already granted. Otherwise it asks directly, or asks only
	 * after the user taps OK in the rationale dialog.
	 */
	private static final void requestLocationPermission(Fragment fragment) {
		if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
				builder.setMessage(R.string.android_missing_permission_location_ble)
						.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								fragment.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 7);

							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				fragment.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 7);
			}
		}
	}
}
