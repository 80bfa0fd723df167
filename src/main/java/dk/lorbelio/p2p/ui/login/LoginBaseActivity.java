/*
 * Abstract base for login screens that adds a final logout which wipes local session state in one
 * pass. It clears the qachee cache, AppPreferences and two named shared-preferences files. It then
 * nulls both stored tokens, clears TimestampCache and deletes two WebView database files through
 * the base context.
 */
package dk.lorbelio.p2p.ui.login;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.helper.imageloader.TimestampCache;
import dk.lorbelio.p2p.utils.AppPreferences;

public abstract class LoginBaseActivity extends NotifyingActivity {

    public final void logout() {
        com.qachee.CacheManager.getInstance().clear();
        AppPreferences.getInstance().clear();

        // Wipe persisted alias
        BaseApplication.getInstance().getSharedPreferences(
                "persisted_alias",
                MODE_PRIVATE).edit().clear().apply();

        // Wipe persisted activity list
        BaseApplication.getInstance().getSharedPreferences(
                "persisted_activity_list",
                MODE_PRIVATE).edit().clear().apply();

        // Both the saved session token and the token set through setToken are reset to null, so
        // neither survives logout.
        BaseApplication.getInstance().saveSessionToken(null);
        BaseApplication.getInstance().setToken(null);
        TimestampCache.getInstance().clear();

        // Clears webview cache
        getBaseContext().deleteDatabase("webview.db");
        // deleteDatabase's result is ignored, so a file that is already gone does not stop the
        // rest of logout.
        getBaseContext().deleteDatabase("webviewCache.db");
    }

    @Override
    public void logOutOnTimeout() {
        //unimplemented
    }
}
