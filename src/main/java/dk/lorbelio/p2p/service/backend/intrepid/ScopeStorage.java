/*
 * Scope store with two separate sources: saveScopes and get use the private "scope_storage"
 * preferences file, while setScopes and getScopes use an in-memory list. Both read paths return
 * copies with "offline_access" appended when it is absent.
 */
package dk.lorbelio.p2p.service.backend.intrepid;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.security.jwt.internal.ScopeStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScopeStorage implements ScopeStore {

    private final SharedPreferences preferences;

    private List<String> scopes;

    public ScopeStorage(Context context) {
        this.preferences = context.getSharedPreferences("scope_storage", Context.MODE_PRIVATE);
    }

    /**
     * Mutates and returns the given list; callers pass a fresh copy, so the stored set and the
     * field stay untouched.
     */
    private ArrayList<String> ensureOfflineAccess(ArrayList<String> scopes) {
        if (!scopes.contains("offline_access")) {
            scopes.add("offline_access");
        }
        return scopes;
    }

    @Override
    public void saveScopes(List<String> scopes) {
        // Stored as a set, so duplicates collapse and order is lost.
        this.preferences.edit().putStringSet("KEY_SCOPES", new HashSet<>(scopes)).apply();
    }

    @Override
    public List<String> getScopes() {
        // setScopes must have run first, because copying a null field throws NullPointerException.
        ArrayList<String> scopes = new ArrayList<String>(this.scopes);
        return ensureOfflineAccess(scopes);
    }

    public void setScopes(List<String> attachScopes) {
        this.scopes = attachScopes;
    }

    @Override
    public ArrayList<String> get() {
        Set<String> stringSet = this.preferences.getStringSet("KEY_SCOPES", null);
        // Nothing was saved yet. This case returns an empty list without offline_access added.
        if (stringSet == null)
            return new ArrayList<>();

        return ensureOfflineAccess(new ArrayList<>(stringSet));
    }
}
