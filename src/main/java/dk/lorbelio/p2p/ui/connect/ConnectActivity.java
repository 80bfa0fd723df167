package dk.lorbelio.p2p.ui.connect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

/**
 * Login to a third-party service with the app ("Connect"), opened by the action-request handler:
 * a consent shows the overview, a sign-in on a second device asks for confirmation with the
 * security code. On success a same-device flow returns to the service through the redirect uri.
 */
public class ConnectActivity extends NotifyingActivity implements ConnectCallback {

    private static final String EXTRA_PUBLIC_ID = "EXTRA_PUBLIC_ID";
    private static final String EXTRA_CONNECT_SETUP = "EXTRA_CONNECT_SETUP";
    private static final String EXTRA_ERROR_TYPE = "EXTRA_ERROR_TYPE";
    private static final String EXTRA_IS_DUAL_DEVICE = "EXTRA_IS_DUAL_DEVICE";

    public static Intent createIntent(Context context, String publicId, ConnectSetup connectSetup, boolean isDualDevice) {
        Intent intent = new Intent(context, ConnectActivity.class);
        intent.putExtra(EXTRA_PUBLIC_ID, publicId);
        intent.putExtra(EXTRA_CONNECT_SETUP, connectSetup);
        intent.putExtra(EXTRA_IS_DUAL_DEVICE, isDualDevice);
        return intent;
    }

    /**
     * Opens the screen only to tell the user that the connection could not be set up.
     */
    public static Intent createErrorIntent(Context context, String errorType, boolean isDualDevice) {
        Intent intent = new Intent(context, ConnectActivity.class);
        intent.putExtra(EXTRA_ERROR_TYPE, errorType);
        intent.putExtra(EXTRA_IS_DUAL_DEVICE, isDualDevice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initNotificationViews();

        if (getIntent().hasExtra(EXTRA_ERROR_TYPE)) {
            onConnectError(getIntent().getStringExtra(EXTRA_ERROR_TYPE));
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, createContentFragment())
                    .commit();
        }
    }

    private Fragment createContentFragment() {
        String publicId = getIntent().getStringExtra(EXTRA_PUBLIC_ID);
        ConnectSetup connectSetup = getIntent().getParcelableExtra(EXTRA_CONNECT_SETUP);
        boolean isDualDevice = getIntent().getBooleanExtra(EXTRA_IS_DUAL_DEVICE, false);
        // A sign-in started on another device is confirmed here with its security code; a
        // same-device sign-in is confirmed by the overview at once.
        if (connectSetup.isSignin() && isDualDevice) {
            return ConnectSigninFragment.newInstance(publicId, connectSetup);
        }
        return ConnectOverviewFragment.newInstance(publicId, connectSetup, isDualDevice);
    }

    @Override
    public void onConnectSuccess(Uri uri, boolean isConsent) {
        KeyboardUtils.hideKeyboardInActivity(this);
        // On a second device the service gets the answer on its own device; here the flow only
        // returns to the service when it was started on this device.
        if (uri != null && !getIntent().getBooleanExtra(EXTRA_IS_DUAL_DEVICE, false)) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        finish();
    }

    @Override
    public void onConnectError(String errorType) {
        showErrorDetails(null, null, new NotifyException());
    }

    @Override
    public void onConnectFailure(String message, Throwable throwable, NotifyException notifyException) {
        showErrorDetails(message, throwable, notifyException);
    }
}
