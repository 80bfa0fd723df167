/*
 * Starts activities from an intent and reports a missing handler as a checked exception with a
 * user-facing message. startActivitySafely logs a refused start and turns a missing handler into
 * an ActivityNotResolvedException. That exception's message comes from getNoActivityErrorMessage,
 * which picks a localized text from the intent's data scheme or type. startActivityDelayed runs
 * the same start one second later and only logs that exception.
 */
package dk.lorbelio.p2p.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;

import timber.log.Timber;

public class ActivityLauncher
{
    public static void startActivityDelayed(final Context context, final Intent intent)
    {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, usually the main thread; the delay is 1000 ms.
        new Handler().postDelayed(() -> startActivityQuietly(context, intent), 1000);
    }

    public static String getNoActivityErrorMessage(Context context, Intent intent)
    {
        Uri data = intent.getData();
        if (data == null || data.getScheme() == null)
        {
            String type = intent.getType();
            if (type != null && type.equals("vnd.android-dir/mms-sms"))
            {
                return context.getString(R.string.error_device_has_no_sms);
            }
            return context.getString(R.string.error_generic_error);
        }

        String scheme = data.getScheme();
        // Scheme matching is exact and case-sensitive: "tel:12345678" gives the no-phone text,
        // while an unlisted scheme such as "content" falls through to the generic error.
        switch (scheme) {
            case "tel":
                return context.getString(R.string.error_device_has_no_phone);
            case "smsto":
            case "sms":
                return context.getString(R.string.error_device_has_no_sms);
            case "mailto":
                return context.getString(R.string.error_device_has_no_email);
            case "file":
            case "geo":
            case "market":
            case "http":
            case "https":
                return context.getString(R.string.error_device_unable_to_perform_action);
        }

        return context.getString(R.string.error_generic_error);
    }

    private static void startActivityQuietly(Context context, Intent intent)
    {
        try
        {
            startActivitySafely(context, intent);
        }
        catch(ActivityNotResolvedException e)
        {
            Timber.d(e);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) throws ActivityNotResolvedException
    {
        try
        {
            context.startActivity(intent);
        }
        catch (SecurityException e)
        {
            // A denied start is only logged.
            Timber.d(e);
        }
        catch(ActivityNotFoundException e)
        {
            Timber.d(e);
            throw new ActivityNotResolvedException(getNoActivityErrorMessage(context, intent), e);
        }
    }
}
