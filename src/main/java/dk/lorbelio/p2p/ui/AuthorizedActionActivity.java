package dk.lorbelio.p2p.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import ui2.UpgradeDialogs;

/**
 * Base of the screens that carry out an action another app or a link asked for (a subscription
 * agreement, a one-off payment). The subclass validates the incoming uri and runs the action;
 * this class returns the user to the caller through the default or the result uri.
 */
public abstract class AuthorizedActionActivity extends NotifyingActivity {

    private boolean actionCompleted;
    private ProgressBar progress;

    /**
     * Parses the incoming uri; false when it can't be used.
     */
    protected abstract boolean isUriValid();

    /**
     * Runs once the uri is valid and the app is set up.
     */
    protected abstract void onActionReady();

    /**
     * Where the caller is sent back to when the action is left unfinished.
     */
    protected abstract Uri getDefaultUri();

    /**
     * Where the caller is sent back to once the action is done.
     */
    protected abstract Uri getResultUri();

    protected boolean isActionCompleted() {
        return actionCompleted;
    }

    /**
     * Marks the action done without leaving: the screen stays for its receipt, and back then
     * returns through the result uri.
     */
    protected void finishWithoutUri() {
        actionCompleted = true;
    }

    protected void finishWithUri() {
        finishTo(getDefaultUri());
    }

    protected void finishWithResultUri() {
        finishTo(getResultUri());
    }

    private void finishTo(Uri uri) {
        if (uri != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        finish();
    }

    protected void showInvalidUriPrompt() {
        showErrorDetails(null, null, new NotifyException());
    }

    /**
     * The app has no user yet: the login screen takes over, which leads to the setup.
     */
    protected void openSetup() {
        startActivity(new Intent(this, BaseApplication.getInstance().getLoginActivityClass()));
        finish();
    }

    protected void openAppStore() {
        UpgradeDialogs.openAppMarket(this);
    }

    /**
     * Shows or hides a progress indicator over the screen while the hosted login works.
     */
    public void showProgress(boolean show) {
        if (progress == null) {
            if (!show) return;
            progress = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(progress, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void closeTask() {
        finishAndRemoveTask();
    }
}
