package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for SafetyNetClient (Play services safetynet, not served by the registry). No SafetyNet
 * service is there, so each request fails with an {@link ApiException} (API_NOT_CONNECTED): no
 * attestation is passed and no app list is reported.
 */
public final class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return notConnected();
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return notConnected();
    }

    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        return notConnected();
    }

    private static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "SafetyNet is not available")));
    }
}
