/*
 * Keeps one lazily created java.net.CookieManager, set to accept every cookie, that all callers
 * share through getInstance; clearCookies empties its store for every user at once.
 */
package cookies;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class SharedCookieManager {

    private static SharedCookieManager instance = null;
    private final CookieManager cookieManager;

    private SharedCookieManager() {
        this.cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }


    /**
     * Synchronized so two threads making the first call cannot build two managers with separate
     * stores.
     */
    public static synchronized SharedCookieManager getInstance() {
        if (instance == null) {
            instance = new SharedCookieManager();
        }
        return instance;
    }

    public void clearCookies() {
        this.cookieManager.getCookieStore().removeAll();
    }

    public CookieManager getCookieManager() {
        return this.cookieManager;
    }
}
