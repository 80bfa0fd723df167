/*
 * Wraps one service object handed to the constructor and forwards each public call to a single
 * method on it, passing arguments through unchanged and returning its results directly. The class
 * keeps no other state, so all behaviour comes from that service.
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.measurement.internal.u5_2;

import java.util.List;
import java.util.Map;

public class MeasurementClient {

    /**
     * Final and assigned only in the constructor, so every call goes to the same service instance.
     */
    private final i0_2 service;

    public void setConditionalUserProperty(@RecentlyNonNull String s, String s2, Bundle bundle){
        this.service.z(s,s2,bundle);
    }

    @RecentlyNonNull
    public List<Bundle> getConditionalUserProperties(String s, String s2 ){
        return this.service.A(s,s2);
    }

    public int getMaxUserProperties(@RecentlyNonNull String string) {
        return this.service.d(string);
    }

    @RecentlyNonNull
    public Map<String,Object> getUserProperties(String s,String s2, boolean b){
        return this.service.b(s,s2,b);
    }

    public void clearConditionalUserProperty(@RecentlyNonNull String string, @RecentlyNonNull String string2, @RecentlyNonNull Bundle bundle) {
        this.service.w(string,string2,bundle);
    }

    public void registerEventListener(@RecentlyNonNull EventListener eventListener){
        this.service.u(eventListener);
    }

    public void setDefaultEventParameters(@RecentlyNonNull Bundle bundle){
        this.service.y(bundle);
    }

    public void setUserProperty(@RecentlyNonNull String s, @RecentlyNonNull String s2, @RecentlyNonNull Object o){
        // The fourth argument is always true here, and callers of this method cannot choose
        // another value.
        this.service.x(s,s2,o, true);
    }

    public final void setDataCollectionEnabled(boolean b) {
        this.service.e(b);
    }

    public MeasurementClient(i0_2 firebase_analytics) {
        this.service = firebase_analytics;
    }

    /**
     * Adds no members of its own, so implementing it means implementing u5_2.
     */
    public interface EventListener extends u5_2 {
    }
}
