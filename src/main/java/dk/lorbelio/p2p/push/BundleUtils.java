/*
 * Copies a map of string keys and values into a new PersistableBundle with one putString per key.
 * A null map, or a null key set, yields an empty bundle.
 */
package dk.lorbelio.p2p.push;

import android.os.PersistableBundle;

import java.util.Map;

public final class BundleUtils {
    public static final PersistableBundle toPersistableBundle(Map map) {
        return copyToBundle(map);
    }

    private static final PersistableBundle copyToBundle(Map<String, String> map) {
        PersistableBundle bundle = new PersistableBundle();
        if (map != null) {
            Iterable keySet = map.keySet();
            if (keySet != null) {
                // Keys, and the values read for them, are cast to String at this point, so a map
                // holding other types fails with ClassCastException.
                for (String key : (Iterable<String>) keySet) {
                    bundle.putString(key, map.get(key));
                }
            }
        }
        return bundle;
    }
}
