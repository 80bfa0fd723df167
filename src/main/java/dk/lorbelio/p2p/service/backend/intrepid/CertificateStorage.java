/*
 * String key-value map kept in the private "cert_storage" SharedPreferences file. Writes use
 * apply(), which updates memory at once and saves to disk in the background. get returns null for
 * a missing key.
 */
package dk.lorbelio.p2p.service.backend.intrepid;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.security.jwt.common.CertificateMap;

public class CertificateStorage implements CertificateMap {

    private final SharedPreferences preferences;

    public CertificateStorage(Context context) {
        preferences = context.getSharedPreferences("cert_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
