package dk.lorbelio.p2p.base;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.service.backend.DbBackendException;

/**
 * What a LegacyFragment asks of the activity that hosts it: the toolbar, and its errors shown (or handed back to the
 * caller) as NotifyingActivity does; HomeActivity hosts the same screens. The activity members are Android's.
 */
public interface NotifyingHost {

    Toolbar getToolbar();

    void showErrorDetails(String message, Throwable throwable, NotifyException notifyException);

    FragmentManager getSupportFragmentManager();

    Intent getIntent();

    void setResult(int resultCode, Intent data);

    void onBackPressed();

    /** Logs the user out to the login screen (SettingsPasscodeFragment, after too many wrong PINs). */
    void logOutAndFinish(boolean shouldFinish);

    default void handleServiceError(ServiceResult2 serviceResult, boolean finish, NotifyException notifyException) {
        // A null result gives a null throwable and keeps isRetryable true, so a generic error is
        // shown.
        String message = null;
        Throwable throwable = serviceResult!=null?serviceResult.getException():null;
        boolean isRetryable = true;

        if (throwable instanceof DbBackendException) {
            DbBackendException dbBackendException = (DbBackendException) throwable;
            isRetryable = dbBackendException.isRetryable();
            message = dbBackendException.getLocalizedMessage();
        }

        // Non-retryable backend errors show nothing; they only go back when finish is true.
        if (isRetryable) {
            showErrorDetails(message, throwable, notifyException);
        } else {
            if (finish) {
                onBackPressed();
            }
        }
    }

    /**
     * Show error notification and activity finish
     *
     * @param message           message which to show
     * @param isActivityBack    if activity should go back
     * @param throwable         optional throwable for error
     * @param notifyException   (optional) some information about how to process the exception
     */
    default void showErrorAndMaybeFinish(String message, boolean isActivityBack, Throwable throwable, NotifyException notifyException) {
        if (isActivityBack) {
            final int STARTED_FOR_RESULT = 0;

            // With no fragment back-stack entries the error goes back to the caller as result code
            // -2 with EXTRA_ERROR, and no notification is shown here.
            if (getSupportFragmentManager().getBackStackEntryCount() == STARTED_FOR_RESULT) {
                Intent intent = new Intent(this.getIntent().getAction());
                intent.putExtra("EXTRA_ERROR", message);
                setResult(-2, intent);
            } else {
                showErrorDetails(message, throwable, notifyException);
            }
            onBackPressed();
        } else {
            showErrorDetails(message, throwable, notifyException);
        }
    }

    /**
     * Same retry rule as handleServiceError, but retryable errors may also go back.
     */
    default void handleThrowable(Throwable throwable, boolean finish, NotifyException notifyException) {
        boolean isRetryable = true;
        String message = null;

        if (throwable instanceof DbBackendException) {
            DbBackendException dbBackendException = (DbBackendException) throwable;
            isRetryable = dbBackendException.isRetryable();
            message = dbBackendException.getLocalizedMessage();
        }

        if (isRetryable) {
            showErrorAndMaybeFinish(message, finish, throwable, notifyException);
        } else {
            if (finish) {
                onBackPressed();
            }
        }
    }
}
