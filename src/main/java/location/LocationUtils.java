/*
 * Reports whether device location is turned on, choosing a method by API level. From API 28 it
 * uses the platform call. Up to API 19 it reads secure settings through a Context taken from the
 * LocationManager by reflection. Otherwise it checks whether the network or GPS provider is
 * enabled.
 */
package location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Field;

public final class LocationUtils {

    /**
     * Keeps the API 28 method call in its own class, which is reached only after the version check
     * passes.
     */
    private static class Api28 {
        public static boolean isLocationEnabled(LocationManager locationManager) {
            return locationManager.isLocationEnabled();
        }
    }

    private static final SimpleArrayMap<Object , Object> cache = new SimpleArrayMap<>();

    private static Field contextField;

    public static boolean isLocationEnabled(LocationManager locationManager) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28.isLocationEnabled(locationManager);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            try {
                // The reflected field is looked up once and kept in a static field; setAccessible
                // allows reading it even if it is not public.
                if (contextField == null) contextField = LocationManager.class.getDeclaredField("mContext");
                contextField.setAccessible(true);
                Context context = (Context) contextField.get(locationManager);

                // API 19 has a location mode setting; earlier levels only list the allowed
                // providers, where a non-empty list means on.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    return (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF);
                } else {
                    String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                    return !TextUtils.isEmpty(locationProviders);
                }

            } catch (ClassCastException | SecurityException | NoSuchFieldException | IllegalAccessException ignored) {

            }
        }

        // Reached from API 20 to 27, or when reflection fails on older levels.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

}
