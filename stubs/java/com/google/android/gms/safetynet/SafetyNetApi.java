package com.google.android.gms.safetynet;

import java.util.List;

/**
 * Stands in for the response types of SafetyNetApi (Play services safetynet, not served by the
 * registry). {@link SafetyNetClient} fails every request, so none of them is ever made.
 */
public interface SafetyNetApi {

    abstract class AttestationResponse {
        public abstract String getJwsResult();
    }

    abstract class VerifyAppsUserResponse {
        public abstract boolean isVerifyAppsEnabled();
    }

    abstract class HarmfulAppsResponse {
        public abstract List<HarmfulAppsData> getHarmfulAppsList();
    }
}
