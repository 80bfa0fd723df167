/*
 * Entry point for URIs opened from outside the app. onCreate first tracks the link, then stores
 * its URI in the DeepLinkHandler singleton, marked as a single-device flow. It then finishes
 * itself, and starts the login activity only if it is the task root or the handler reports an
 * action request. onNewIntent and onResume keep the singleton's URI in step with the latest
 * intent.
 */
package dk.lorbelio.p2p.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import app.action.AppAction;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import app.mvi.TrackingManager;

public class CustomUriActivity extends NotifyingActivity
{

    /**
     * Used only by handleDeepLink, which onCreate calls after super.onCreate, so the field must be
     * injected by then.
     */
    @Inject
    TrackingManager linkHandler;

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes the later onResume see the new URI; without it
        // getIntent would still return the first one.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasDataUri()) {
            // This can store the same URI again after onCreate, but it does not set the
            // single-device flag.
            DeepLinkHandler.getInstance().setUri(getIntent().getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        handleDeepLink(intent);
        if (hasDataUri()) {
            DeepLinkHandler.getInstance().setUri(getIntent().getData());
            DeepLinkHandler.getInstance().setSingleDeviceFlow(true);
        }
        // finish only schedules the activity to close, so the rest of onCreate still runs and can
        // start the login activity.
        finish();

        // Read after the URI has been stored above, so the handler is queried with this intent's
        // link in place.
        boolean isRequestFromDeepLink = DeepLinkHandler.getInstance().isActionRequest();

        // As task root there is no app screen under this one to fall back to once it finishes, so
        // the app is prepared and the login activity is started.
        if (isTaskRoot() || isRequestFromDeepLink) {
            BaseApplication.getInstance().prepareForLaunch();
            Intent startIntent = new Intent(this, BaseApplication.getInstance().getLoginActivityClass());
            startActivity(startIntent);
        }
    }

    private AppAction.AppSource resolveAppSource(Intent intent) {
        final AppAction.AppSource sourceApp;
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // This is the extra browsers use to name the app that sent the intent; if it is
            // present, the source is that app's id, and otherwise it is unknown.
            String appId = extras.getString("com.android.browser.application_id");
            if (appId != null) {
                sourceApp = new AppAction.AppSource.OtherApp(appId);
            } else {
                sourceApp = AppAction.AppSource.SourceUnknown.INSTANCE;
            }
        } else {
            sourceApp = AppAction.AppSource.SourceUnknown.INSTANCE;
        }
        return sourceApp;
    }

    private boolean hasDataUri() {
        return getIntent().getData() != null;
    }

    private void handleDeepLink(Intent currentIntent) {
        // With no data URI the link is the empty string, so tracking still runs, with an empty
        // link.
        String deepLink = currentIntent.getData() != null ? currentIntent.getData().toString() : "";

        final AppAction.AppSource appSource = resolveAppSource(currentIntent);

        linkHandler.track(
                new AppAction.InitiateUsingLink(deepLink,
                AppAction.LinkSource.OtherApp,
                appSource,
                UriKt.toSortedQueryString(Uri.parse(deepLink))));

    }

}
