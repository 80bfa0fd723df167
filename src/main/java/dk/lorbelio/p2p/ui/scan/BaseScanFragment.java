package dk.lorbelio.p2p.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.model.DocumentType;

import com.obnefen.scanandpay.helper.AvailabilityUtils;

/**
 * Base fragment for launching scans and handling permission.
 */
public abstract class BaseScanFragment extends Fragment {

    /**
     * Request code for the camera permission; onRequestPermissionsResult acts on this value only.
     */
    private static final int PERMISSION_REQUESTS_CAMERA = 835;

    protected abstract DocumentType getScanMode();

    /**
     * Implementing classes override this to build the intent for
     * {@link #startActivityForResult(Intent, int)}.
     * <p>
     * Typically calling
     * <pre>
     * Intent intent = new Intent(getActivity(), ScanAndPayScanActivity.class);
     * intent.putExtra("extra.mode", getScanMode().toString());
     * ...
     * return intent;
     * </pre>
     *
     * @return Intent with extras putExtra() set properly.
     */
    protected abstract Intent createScanIntent();

    /**
     * Implementing classes override this to return the request code for
     * {@link #onActivityResult(int, int, Intent)} and {@link #startActivityForResult(Intent, int)}.
     *
     * @return request code
     */
    protected abstract int getRequestCode();

    private void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUESTS_CAMERA);
    }

    /**
     * Only protected-address card mode checks availability first. Any status other than AVAILABLE
     * shows a toast instead of starting the scan.
     */
    private void checkVisionAndScan() {
        if (AvailabilityUtils.isProtectedAddressCard(getScanMode())) {
            AvailabilityUtils.AvailabilityStatus vs = AvailabilityUtils.checkAvailability(getActivity());
            if (vs == AvailabilityUtils.AvailabilityStatus.AVAILABLE) {
                launchScanActivity();
            } else {
                Toast.makeText(getActivity(), "Mode requires Vision, which is not operational\n" + vs, Toast.LENGTH_LONG).show();
            }
        } else {
            launchScanActivity();
        }
    }

    private void launchScanActivity() {
        startActivityForResult(createScanIntent(), getRequestCode());
    }

    private boolean hasCameraPermission() {
        int sec = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        return (sec == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Called when the camera permission was denied; implementing classes give the user feedback.
     */
    protected abstract void showPermissionDeniedToast();

    /**
     * Requests the camera permission; the scan starts once it is granted.
     */
    protected void requestScanPermission() {
        // Always issues the permission request, even when it is already granted. The scan is
        // launched only from onRequestPermissionsResult.
        requestCameraPermission();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUESTS_CAMERA: {
                // Reads the current permission state rather than grantResults, so the result
                // arrays are never indexed.
                if (hasCameraPermission()) {
                    checkVisionAndScan();
                } else {
                    showPermissionDeniedToast();
                }
                return;
            }
        }
    }

    /**
     * Builds an intent for this app's page in system settings, using a package: URI. The fragment
     * must be attached, because this reads the activity's package name.
     */
    protected Intent createAppSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        return intent;
    }
}
