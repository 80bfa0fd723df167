/*
 * Implements the onboarding calls as JSON requests against the backend held by the application
 * singleton. Each request is built with JsonRequest.builder3, a path under one versioned prefix
 * and an optional response class, then issued as a GET or POST Observable. Only
 * checkHostSyncStatus belongs to OnboardingApi, so the other methods can be reached only through
 * this concrete type. No state is stored.
 */
package app.onboarding;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.azure.JsonRequest;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;
import dk.lorbelio.p2p.service.model.useronboarding.EmailRequest;
import dk.lorbelio.p2p.service.model.useronboarding.HostSyncStatusResponse;
import dk.lorbelio.p2p.service.model.useronboarding.SavePersonIdRequest;
import dk.lorbelio.p2p.service.model.useronboarding.SavePersonIdResponse;
import dk.lorbelio.p2p.service.model.useronboarding.UserOnboardingStateResponse;
import dk.lorbelio.p2p.service.model.useronboarding.ValidatePhoneNumberResponse;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

import java.net.HttpURLConnection;

public class OnboardingApiImpl implements OnboardingApi {
    /**
     * Looked up on every request rather than cached, so each call uses whatever backend the
     * application holds at that moment.
     */
    private IntrepidBackend getHttpClient() {
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    /**
     * Prepends the fixed prefix, so buildUrl("user/host/syncstatus") gives
     * "user-restapi/api/v1/user/host/syncstatus".
     */
    private static String buildUrl(String suffix) {
        return "user-restapi/api/v1/" + suffix;
    }

    @Override
    public Observable<ServiceResult2<HostSyncStatusResponse>> checkHostSyncStatus() {
        return JsonRequest.<HostSyncStatusResponse>builder3(getHttpClient(), buildUrl("user/host/syncstatus"))
                .setResponseClass(HostSyncStatusResponse.class)
                .observeGet();
    }

    public Observable<ServiceResult2<UserOnboardingStateResponse>> getOnboardingState() {
        return JsonRequest.<UserOnboardingStateResponse>builder3(getHttpClient(), buildUrl("user/onboardingstate"))
                .setResponseClass(UserOnboardingStateResponse.class)
                .observeGet();
    }

    public Observable<ServiceResult2<SavePersonIdResponse>> savePersonId(String id, String type) {
        return JsonRequest.<SavePersonIdResponse>builder3(getHttpClient(), buildUrl("user/savepersonid"))
                .setResponseClass(SavePersonIdResponse.class)
                .observePost(new SavePersonIdRequest(id, type));
    }

    /**
     * No response class is set because the body type is Void, and the email is sent in an
     * EmailRequest POST body.
     */
    public Observable<ServiceResult2<Void>> updateEmail(String email) {
        return JsonRequest.<Void>builder3(getHttpClient(), buildUrl("user/updateemail"))
                .observePost(new EmailRequest(email));
    }

    /**
     * HTTP 409 (HTTP_CONFLICT) is passed to withSuccessCodes. The country code is upper-cased with
     * the default locale, so "dk" is sent as "DK", and a null countryCode throws
     * NullPointerException before any request is built.
     */
    public Observable<ServiceResult2<ValidatePhoneNumberResponse>> validatePhoneNumber(String phoneNumber, String countryCode) {
        return JsonRequest.<ValidatePhoneNumberResponse>builder3(getHttpClient(), buildUrl("phonenumber/validate"))
                .withSuccessCodes(new int[]{HttpURLConnection.HTTP_CONFLICT})
                .addQueryParam("phoneNumber", phoneNumber)
                .addQueryParam("countryCode", countryCode.toUpperCase())
                .setResponseClass(ValidatePhoneNumberResponse.class)
                .observeGet();
    }
}
