/*
 * Builds and sends customer, login, PIN and profile requests to the backends held by
 * BaseApplication, and hands the parsed results to callbacks or RxJava streams. Most operations
 * share one shape: a public observe method wraps its ObservableEmitter in an EmitterCallback and
 * calls a callback-based method. That method cancels the last request of the same kind, builds an
 * anonymous JsonRequest or WrapperRequest, and executes it against a relative endpoint path.
 * Request bodies nest their arguments as Input.ModuleInput, and parseJson or parseWrapper turns
 * the reply into a model object. The profile-image and profile-token calls instead use
 * builder-style JsonRequest classes that return an Observable directly. Shared state is the lazily
 * created singleton and the one-request-per-kind fields below.
 */
package dk.lorbelio.p2p.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import com.obnefen.android.servicegateway.client.IOVData;
import com.obnefen.android.servicegateway.client.ServiceGatewayClient;
import com.obnefen.tmf.core.utilities.Base64Util;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.network.http.responsewrappers.StringResponse;

import auth.AuthenticationContext;

import crypto.CryptoUtils;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.DbCloudHttpBackend;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter;
import dk.lorbelio.p2p.service.backend.HttpBackend;
import dk.lorbelio.p2p.service.backend.JsonRequest;
import dk.lorbelio.p2p.service.backend.WrapperRequest;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidSession;
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback;
import dk.lorbelio.p2p.service.model.AppVersion;
import dk.lorbelio.p2p.service.model.CprValidation;
import dk.lorbelio.p2p.service.model.Email;
import dk.lorbelio.p2p.service.model.FavoriteContacts;
import dk.lorbelio.p2p.service.model.GetNameWrapper;
import dk.lorbelio.p2p.service.model.IOVDataWithName;
import dk.lorbelio.p2p.service.model.Image;
import dk.lorbelio.p2p.service.model.ProfileToken;
import dk.lorbelio.p2p.service.model.RaiseLimitText;
import dk.lorbelio.p2p.service.model.ResetPin;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.service.model.SignedProfile;
import dk.lorbelio.p2p.service.model.TermsInfo;
import dk.lorbelio.p2p.service.model.VerifyMerchant;
import dk.lorbelio.p2p.service.model.login.IntrepidLoginResponse;
import dk.lorbelio.p2p.service.model.profileImage.ProfileImage;
import dk.lorbelio.p2p.service.model.request.ProfileImageRequest;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@SuppressLint("StaticFieldLeak")
public class CustomerService extends BackendTaskManager {

    /**
     * Each field keeps the last request built for its kind. Most builder methods pass the old
     * value to cancelTask before replacing it, so a newer call of the same kind cancels an older
     * one. Requests of different kinds run side by side, even when they target the same endpoint
     * path.
     */
    private JsonRequest<Image> imageRequest;
    private JsonRequest<Email> emailRequest;
    private JsonRequest<CprValidation> cprRequest;
    private WrapperRequest<IOVData> initialDataRequest;
    private JsonRequest<GetNameWrapper> getNameRequest;
    private WrapperRequest<IOVData> intrepidDataRequest;
    private WrapperRequest<IOVDataWithName> iovDataRequest;
    private JsonRequest<ResultStatus> changeNameRequest;
    private JsonRequest<ResultStatus> changePinRequest;
    private JsonRequest<ResetPin> resetPinRequest;
    private JsonRequest<ResultStatus> resetPinConfirmCardRequest;
    private JsonRequest<AppVersion> appVersionRequest;
    private JsonRequest<RaiseLimitText> raiseLimitTextRequest;
    private JsonRequest<SignedProfile> signedProfileRequest;
    /**
     * Typed as the named inner class rather than JsonRequest, because getFavoritesList builds a
     * FavoritesRequest instead of an anonymous subclass.
     */
    private FavoritesRequest favoritesRequest;
    private JsonRequest<VerifyMerchant> verifyMerchantRequest;
    private JsonRequest<TermsInfo> termsRequest;

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the
     * request fields above.
     */
    private static CustomerService instance;

    /**
     * Backend client used by most secured, mode-based and plain object posts in this class;
     * fetchSignedProfile reaches the same object through getBackendClient directly.
     */
    private HttpBackend getBackend() {
        return BaseApplication.getInstance().getBackendClient();
    }

    /**
     * Gateway backend used for the profile-image upload; the download and delete calls fetch the
     * same getBackendGateway object inline.
     */
    private DbCloudHttpBackend getAzureBackend() {
        return BaseApplication.getInstance().getBackendGateway();
    }

    public static CustomerService getInstance() {
        if (instance == null) {
            instance = new CustomerService();
        }
        return instance;
    }

    /**
     * The value of the gateway's User-Agent header (index 1 of the name/value pair); web views
     * that talk to the gateway send it as their user agent.
     */
    public static String getAliasValue() {
        return ServiceGatewayClient.getUserAgentHeader(BaseApplication.getInstance().getBackend())[1];
    }

    /**
     * Observable.create runs its lambda once per subscriber. Two subscriptions therefore start two
     * requests, and the second one's cancelTask cancels the first.
     */
    public Observable<ServiceResult2<CprValidation>> observeVerifyCpr(final String cpr) {
        return Observable.create(emitter -> verifyCprRx(cpr, emitter));
    }

    private void verifyCprRx(final String cpr, final ObservableEmitter<ServiceResult2<CprValidation>> emitter) {
        verifyCpr(new EmitterCallback<>(emitter), cpr);
    }

    private void verifyCpr(final FragmentCallback<CprValidation> callback,
                           final String cpr) {
        cancelTask(cprRequest);

        // The body sent is {"Input":{"ModuleInput":{"Cpr":cpr}}}. For cpr "123", Cpr holds "123";
        // a null cpr leaves the key out, because JSONObject.put with a null value removes the key.
        cprRequest = new JsonRequest<CprValidation>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("Cpr", cpr);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected CprValidation parseJson(JSONObject json) {
                return CprValidation.fromJSON(json);
            }

        };

        // The path is relative and is resolved by the request class. The endpoint decides the
        // reply, and parseJson only maps it through CprValidation.fromJSON.
        cprRequest.execute("Customer/VerifyCpr");
    }

    private String getAuthToken() {
        String token = BaseApplication.getInstance().getToken();

        // NO_WRAP keeps the Base64 text on a single line, which an HTTP header value needs. The
        // token bytes come from String.getBytes and so use the platform default charset.
        return "MobilePayToken " + (token != null ? Base64Util.encodeToString(token.getBytes(), Base64.NO_WRAP) : null);
    }


    public Observable<ServiceResult2<Email>> observeEmail() {
        // The method reference takes the emitter as its only argument, so nothing has to be
        // captured. Each subscription issues a fresh Customer/Email request.
        return Observable.create(this::getEmailRx);
    }

    private void getEmailRx(final ObservableEmitter<ServiceResult2<Email>> emitter) {
        getEmail(new EmitterCallback<>(emitter));
    }

    public void getEmail(final FragmentCallback<Email> callback) {
        cancelTask(emailRequest);

        emailRequest = new JsonRequest<Email>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                // A plain secured GET with no body; the Email model is read from the JSON reply.
                return getBackend().getSecured(url, null);
            }

            @Override
            protected Email parseJson(JSONObject json) {
                return Email.fromJSON(json);
            }

        };

        emailRequest.execute("Customer/Email");
    }

    //region PROFILE IMAGE
    public Observable<ServiceResult2<ProfileImage>> downloadProfileImage(final String profileId, String timestamp) {
        // This uses the rx JsonRequest builder instead of a callback request, with an absolute URL
        // on the gateway backend. A null timestamp is sent as an empty string, matching
        // downloadImage.
        return dk.lorbelio.p2p.service.backend.rx.JsonRequest.<ProfileImage>newBuilder(BaseApplication.getInstance().getBackendGateway(), "ProfileImage/Download")
                .setAbsoluteUrl(true)
                .setResponseClass(ProfileImage.class)
                .observePost(new ProfileImageRequest(profileId, timestamp == null ? "" : timestamp));
    }


    /**
     * Callback variant of the download. It posts the same ProfileId and Timestamp fields, and
     * downloadProfileImage sends them as a ProfileImageRequest. The result is parsed into Image
     * rather than ProfileImage.
     */
    public void downloadImage(final FragmentCallbackAdapter<Image> callback, final String profileId,
                              final String timestamp) {
        imageRequest = new JsonRequest<Image>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject moduleInput = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject requestBody = new JSONObject();

                try {
                    moduleInput.put("ProfileId", profileId);
                    moduleInput.put("Timestamp", timestamp != null ? timestamp : "");
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                // executePublicPost on the gateway sends no auth token, unlike the secured posts
                // elsewhere in this class.
                return BaseApplication.getInstance().getBackendGateway().executePublicPost(url, null, requestBody);
            }

            @Override
            protected Image parseJson(JSONObject json) {
                return Image.fromJSON(json);
            }

        };

        imageRequest.execute("ProfileImage/Download");
    }

    public Observable<ServiceResult2<Void>> uploadProfileImage(String encodedImage) {
        // The body is built as soon as the method is called, not when the returned Observable is
        // subscribed.
        JSONObject requestBody = new JSONObject();
        JSONObject moduleInputBody = new JSONObject();
        JSONObject inputBody = new JSONObject();
        try {
            moduleInputBody.put("EncodedImage", encodedImage);
            inputBody.put("ModuleInput", moduleInputBody);
            requestBody.put("Input", inputBody);
        } catch (JSONException e) {
            Timber.d(e);
        }

        // getAuthToken runs here, at call time. A subscriber that subscribes later still sends the
        // token that was current when uploadProfileImage was called.
        return dk.lorbelio.p2p.service.backend.azure.JsonRequest.<Void>builder3(getAzureBackend(), "ProfileImage")
                .addHeader("Authorization", getAuthToken())
                .observePost(requestBody);
    }


    public Observable<ServiceResult2<Void>> deleteProfileImage() {
        // observePost(null) sends the delete with no body; the server is left to find the image to
        // remove without any profile id from the client.
        return dk.lorbelio.p2p.service.backend.rx.JsonRequest.<Void>newBuilder(BaseApplication.getInstance().getBackendGateway(), "ProfileImage/Delete")
                .setAbsoluteUrl(true)
                .observePost(null);
    }
    //endregion

    public Observable<ServiceResult2<ProfileToken>> getProfileToken() {
        // setUseSecure(true) routes this through the secured path of the client backend. The reply
        // is mapped into ProfileToken, and no body is posted.
        return dk.lorbelio.p2p.service.backend.rx.JsonRequest.<ProfileToken>newBuilder(getBackend(), "Customer/GetProfileToken")
                .setUseSecure(true)
                .setResponseClass(ProfileToken.class)
                .observePost(null);
    }

    //region FAVORITES
    public Observable<ServiceResult2<FavoriteContacts>> observeFavorites() {
        return Observable.create(this::getFavoritesRx);
    }

    private void getFavoritesRx(final ObservableEmitter<ServiceResult2<FavoriteContacts>> emitter) {
        getFavoritesList(new EmitterCallback<>(emitter));
    }

    public void getFavoritesList(final FragmentCallback<FavoriteContacts> callback) {
        // As in the other builders, this cancels the favorites request still in flight before a
        // new one replaces it.
        cancelTask(favoritesRequest);

        favoritesRequest = new FavoritesRequest(callback);

        favoritesRequest.execute("Customer/GetFavoritesList");
    }

    private class FavoritesRequest extends JsonRequest<FavoriteContacts> {

        FavoritesRequest(final FragmentCallback<FavoriteContacts> callback) {
            super(callback);
        }

        @Override
        protected JsonResponse buildRequest(String url) throws BackendException {
            // The secured post carries an empty JSON object as its body rather than null, so the
            // endpoint always receives "{}".
            return getBackend().postJsonSecured(url, null, new JSONObject());
        }

        @Override
        protected FavoriteContacts parseJson(JSONObject json) {
            return FavoriteContacts.fromJSON(json);
        }

    }
    //endregion

    //region IOV
    public Observable<ServiceResult2<IOVDataWithName>> observeIovData(final String appId,
                                                               final ServiceGatewayClient.A04FunctionType kind,
                                                               final String payload) {
        // The payload argument is forwarded as the username parameter of fetchIovData.
        return Observable.create(emitter -> getIovDataRx(appId, kind, payload, emitter));
    }

    private void getIovDataRx(final String appId, final ServiceGatewayClient.A04FunctionType kind,
                              final String payload, final ObservableEmitter<ServiceResult2<IOVDataWithName>> emitter) {
        fetchIovData(new EmitterCallback<>(emitter), appId, kind, payload);
    }

    /**
     * Posts to Customer/GetInitialData and builds a result from both the WWW-Authenticate header
     * and the JSON body of the reply.
     */
    public void fetchIovData(final FragmentCallback<IOVDataWithName> callback, final String appId, final ServiceGatewayClient.A04FunctionType kind, final String username) {
        cancelTask(iovDataRequest);

        iovDataRequest = new WrapperRequest<IOVDataWithName>(callback) {

            @Override
            protected StringResponse buildWrapperRequest(String url) throws BackendException {
                // The alias is "MOBILE" followed by two spaces and the stored phone number, used
                // as it is. fetchInitialData converts the number to international format first.
                String formattedUsername = "MOBILE  " + AppPreferences.getInstance().getPhoneNumber();
                // This passes mode 2 together with the caller's kind and username.
                // fetchInitialData passes 1 with an UNKNOWN kind and no username.
                return getBackend().postJsonByModeWithKind(url, null, formattedUsername, appId, 2, kind, username, new JSONObject());
            }

            @Override
            protected IOVDataWithName parseWrapper(StringResponse response) {
                String wwwAuthenticateHeader = response.getHeaders().get("WWW-Authenticate");
                String responseBody = response.getContent();

                IOVData initialData = null;
                GetNameWrapper name = null;
                try {
                    // A missing or unparsable challenge header leaves initialData null instead of
                    // failing the request.
                    initialData = BaseApplication.getInstance().getServiceGatewayClient().parseChallenge(BaseApplication.getInstance().getBackend(), wwwAuthenticateHeader);
                } catch (Exception e) {
                    // Empty Catch
                }

                // The name is parsed only when a body exists. Any parse error leaves name null, so
                // parseWrapper never throws and the caller must check both parts of
                // IOVDataWithName.
                if (responseBody != null) {
                    try {
                        name = GetNameWrapper.fromJSON(new JSONObject(responseBody));
                    } catch (Exception e) {
                        // Empty Catch
                    }
                }

                return new IOVDataWithName(initialData, name);
            }

        };

        // The same path is used by fetchInitialData, fetchName and fetchIntrepidData. Each keeps
        // its own field, so these requests do not cancel each other.
        iovDataRequest.execute("Customer/GetInitialData");
    }
    //endregion

    //region INITIAL DATA
    public Observable<ServiceResult2<IOVData>> observeInitialData(final String appId) {
        return Observable.create(emitter -> getInitialDataRx(appId, emitter));
    }

    public Observable<ServiceResult2<GetNameWrapper>> loginPin(final String pin) {
        // The pin is handed to fetchName, which posts to Customer/GetInitialData and reads the
        // body as a GetNameWrapper.
        return Observable.create(emitter -> getNameRx(pin, emitter));
    }

    private void getNameRx(final String appId, final ObservableEmitter<ServiceResult2<GetNameWrapper>> emitter) {
        fetchName(new EmitterCallback<>(emitter), appId);
    }

    private void getInitialDataRx(final String appId, final ObservableEmitter<ServiceResult2<IOVData>> emitter) {
        fetchInitialData(new EmitterCallback<>(emitter), appId);
    }

    private void fetchInitialData(final FragmentCallback<IOVData> callback,
                                  final String appId) {
        cancelTask(initialDataRequest);

        initialDataRequest = new WrapperRequest<IOVData>(callback) {

            @Override
            protected StringResponse buildWrapperRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    // The alias type and country code come from the backend configuration; the
                    // alias itself is the stored phone number, not yet in international format.
                    moduleInput.put("AliasType", BaseApplication.getInstance().getBackend().getPlatformName());
                    moduleInput.put("Alias", AppPreferences.getInstance().getPhoneNumber());
                    moduleInput.put("CountryCode", BaseApplication.getInstance().getBackend().getCountryCode());
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                // The header alias uses the international form of the same phone number, while the
                // body's Alias field keeps the stored form. Mode 1 and the UNKNOWN kind go with
                // this call.
                return getBackend().postJsonByModeWithKind(url, null, "MOBILE  " + PhoneNumberHelper.toInternationalFormat(AppPreferences.getInstance().getPhoneNumber()), appId, 1, ServiceGatewayClient.A04FunctionType.UNKNOWN, null, requestBody);
            }

            @Override
            protected IOVData parseWrapper(StringResponse response) throws DbBackendException {
                // Only the challenge header is used here; the response body is ignored.
                String wwwAuthenticateHeader = response.getHeaders().get("WWW-Authenticate");

                try {
                    return BaseApplication.getInstance().getServiceGatewayClient().parseChallenge(BaseApplication.getInstance().getBackend(), wwwAuthenticateHeader);
                } catch (Exception e) {
                    // Test environments fall back to placeholder data
                    if (!isTestEnvironment()) {
                        // Outside test environments, a failed challenge parse becomes a backend
                        // exception tagged with the endpoint, so the callback or emitter sees an
                        // error rather than a null IOVData.
                        throw BaseApplication.getInstance().getBackendClient().toBackendException(e, "Customer/GetInitialData");
                    }
                    return new IOVData("deviceId", "deviceType", "secSystem", "challenge", "appId");
                }
            }

        };

        initialDataRequest.execute("Customer/GetInitialData");
    }

    private void fetchName(final FragmentCallback<GetNameWrapper> callback,
                           final String appId) {
        // Like the other builders, this cancels the name request still in flight before a new one
        // replaces it.
        cancelTask(getNameRequest);

        getNameRequest = new JsonRequest<GetNameWrapper>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                // Same two-space "MOBILE" alias form as fetchIovData, built from the raw stored
                // phone number.
                String alias = "MOBILE  " + AppPreferences.getInstance().getPhoneNumber();
                // Mode 1 is sent with an empty JSON body and a null final argument; unlike
                // fetchInitialData, the reply is read as a JSON body rather than from a header.
                return getBackend().postJsonByMode(url, null, alias, appId, 1, new JSONObject(), null);
            }

            @Override
            protected GetNameWrapper parseJson(JSONObject json) {
                return GetNameWrapper.fromJSON(json);
            }

        };

        getNameRequest.execute("Customer/GetInitialData");
    }

    public boolean isTestEnvironment() {
        // Only the three listed environments count as test environments; every other value falls
        // through to false. fetchInitialData uses this to decide between throwing and returning
        // fallback data.
        switch (BaseApplication.getInstance().getBackend().getEnvironment()) {
            case SANDPROD_WITH_LOGIN:
            case SANDPROD_NO_LOGIN:
            case ME_MOCK:
                return true;
            default:
                return false;
        }
    }
    //endregion

    //region INTREPID FETCH USER DATA
    public Observable<IntrepidLoginResponse> loginIntrepid(String token, final String nonce, final String type, final AuthenticationContext authContext) {
        // The token argument is forwarded as the PIN of login.
        String pin = token;
        // The session is fetched first, but it is checked for null only after the phone number and
        // app id. With an empty phone number, the error therefore names the username even when the
        // session is also null.
        IntrepidSession intrepidSession = BaseApplication.getInstance().getIntrepidBackend();

        String phoneNumber = AppPreferences.getInstance().getPhoneNumber();
        String appId = AppPreferences.getInstance().getAppId();

        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(appId)) {
            // Failures are returned through Observable.error instead of being thrown, so this method itself
            // never throws for these cases.
            return Observable.error(new IllegalStateException("Username or app id was empty"));
        }

        if (intrepidSession != null) {
            // The session's login receives the phone number as the username and the token as the
            // PIN, together with the app id, auth context, nonce and type. Its Observable is
            // returned unchanged.
            return intrepidSession.login(phoneNumber, pin, appId, authContext, nonce, type);
        } else {
            return Observable.error(new IllegalStateException("Intrepid session was null"));
        }
    }

    public Observable<ServiceResult2<IOVData>> observeIntrepidData(final String password, final String appId, final String method, final String sorId) {
        return Observable.create(emitter -> getIntrepidDataRx(password, appId, method, sorId, emitter));
    }

    private void getIntrepidDataRx(final String password, final String appId, final String method, final String sorId, final ObservableEmitter<ServiceResult2<IOVData>> emitter) {
        fetchIntrepidData(new EmitterCallback<>(emitter), password, appId, method, sorId);
    }

    /**
     * Sends the credentials and sorId through postJsonAuthenticated with an empty body and reads
     * only the challenge header. Unlike fetchInitialData, there is no test-environment fallback:
     * any parse failure reaches the callback as a backend exception.
     */
    public void fetchIntrepidData(final FragmentCallback<IOVData> callback, final String username, final String password, final String appId, final String sorId) {
        cancelTask(intrepidDataRequest);

        intrepidDataRequest = new WrapperRequest<IOVData>(callback) {

            @Override
            protected StringResponse buildWrapperRequest(String url) throws BackendException {
                return getBackend().postJsonAuthenticated(url, null, username, password, appId, sorId, new JSONObject());
            }

            @Override
            protected IOVData parseWrapper(StringResponse response) throws DbBackendException {
                String wwwAuthenticateHeader = response.getHeaders().get("WWW-Authenticate");

                try {
                    return BaseApplication.getInstance().getServiceGatewayClient().parseChallenge(BaseApplication.getInstance().getBackend(), wwwAuthenticateHeader);
                } catch (Exception e) {
                    throw BaseApplication.getInstance().getBackendClient().toBackendException(e, "Customer/GetInitialData");
                }
            }

        };

        intrepidDataRequest.execute("Customer/GetInitialData");
    }
    //endregion

    //region PIN RESET
    public Observable<ServiceResult2<ResetPin>> observeResetPin(final String alias) {
        return Observable.create(emitter -> resetPinRx(alias, emitter));
    }

    private void resetPinRx(final String alias, final ObservableEmitter<ServiceResult2<ResetPin>> emitter) {
        resetPin(new EmitterCallback<>(emitter), alias);
    }

    /**
     * Starts a PIN reset for the given alias. The alias type, country code and language come from
     * the backend, and the app id comes from preferences.
     */
    public void resetPin(final FragmentCallback<ResetPin> callback, final String alias) {
        cancelTask(resetPinRequest);

        resetPinRequest = new JsonRequest<ResetPin>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("AliasType", BaseApplication.getInstance().getBackend().getPlatformName());
                    moduleInput.put("Alias", alias);
                    moduleInput.put("CountryCode", BaseApplication.getInstance().getBackend().getCountryCode());
                    moduleInput.put("AppID", AppPreferences.getInstance().getAppId());
                    moduleInput.put("Language", BaseApplication.getInstance().getBackend().getLanguageCode());
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                // postObject is used here rather than postJsonSecured, as it is in
                // resetPinConfirmCard and getAppVersion.
                return getBackend().postObject(url, null, requestBody);
            }

            @Override
            protected ResetPin parseJson(JSONObject json) {
                return ResetPin.fromJSON(json);
            }

        };

        resetPinRequest.execute("Security/ResetPinInit");
    }

    /**
     * Confirms a PIN reset with digits of the user's card, along with the device fields of the
     * identification challenge. A reply without output accepts the digits; a reply with output
     * holds the status of digits that did not match.
     */
    public Single<ServiceResult2<ResultStatus>> resetPinConfirmCard(final String iovSecSystem, final String iovDeviceType,
                                                                    final String iovDeviceId, final String digits) {
        // firstOrError turns the request's first emission into a Single and disposes the upstream
        // afterwards. If the stream completes without emitting, the Single fails with
        // NoSuchElementException.
        return Observable.<ServiceResult2<ResultStatus>>create(emitter ->
                resetPinConfirmCard(new EmitterCallback<>(emitter), iovSecSystem, iovDeviceType, iovDeviceId, digits)).firstOrError();
    }

    public void resetPinConfirmCard(final FragmentCallback<ResultStatus> callback, final String iovSecSystem,
                                    final String iovDeviceType, final String iovDeviceId, final String digits) {
        // Only one card confirmation is kept in flight; a repeated call cancels the previous one
        // before sending its own digits.
        cancelTask(resetPinConfirmCardRequest);

        resetPinConfirmCardRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    // The app id comes from preferences, while the three Iov fields are passed in
                    // by the caller, taken from the identification challenge described above.
                    moduleInput.put("AppID", AppPreferences.getInstance().getAppId());
                    moduleInput.put("IovSecSystem", iovSecSystem);
                    moduleInput.put("IovDeviceType", iovDeviceType);
                    moduleInput.put("IovDeviceId", iovDeviceId);
                    moduleInput.put("CardDigits", digits);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postObject(url, null, requestBody);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return json.has("Output") ? ResultStatus.fromJSON(json) : null;
            }

        };

        resetPinConfirmCardRequest.execute("Security/ResetPinConfirmCard");
    }
    //endregion PIN RESET

    //region CHANGE PIN
    public Observable<ServiceResult2<ResultStatus>> observeChangePin(String pin, String challenge, boolean active, String sorId) {
        return Observable.create(emitter -> changePinRx(pin, challenge, active, sorId, emitter));
    }

    private void changePinRx(final String pin, final String challenge, final boolean active, final String sorId, final ObservableEmitter<ServiceResult2<ResultStatus>> emitter) {
        changePin(new EmitterCallback<>(emitter), pin, challenge, active, sorId);
    }

    /**
     * Sends a new PIN together with an HMAC that ties it to the given challenge. active selects
     * the Action value, and sorId is sent only when present.
     */
    public void changePin(final FragmentCallback<ResultStatus> callback, final String pin, final String challenge, final boolean active, final String sorId) {
        cancelTask(changePinRequest);

        changePinRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    // The PIN and the challenge are both converted to bytes. The challenge serves
                    // as the HMAC key and the PIN as the message, so a different challenge gives a
                    // different HMAC for the same PIN.
                    byte[] pinBytes = CryptoUtils.toBytes(pin);
                    byte[] key = CryptoUtils.toBytes(challenge);
                    byte[] hMacBytes = CryptoUtils.hmac(key, pinBytes);

                    // Both the HMAC and the raw PIN bytes are encrypted by the service gateway
                    // client before being placed in the body. EncryptionMethod below labels the
                    // scheme for the server.
                    String encryptedHmac = BaseApplication.getInstance().getServiceGatewayClient().encrypt(hMacBytes);
                    String encryptedPin = BaseApplication.getInstance().getServiceGatewayClient().encrypt(pinBytes);
                    moduleInput.put("EncryptedHMac", encryptedHmac);
                    moduleInput.put("EncryptedNewPin", encryptedPin);
                    moduleInput.put("EncryptionMethod", "A128CBC");
                    // A true active sends "1" and a false one sends "2", as strings rather than
                    // numbers.
                    moduleInput.put("Action", active ? "1" : "2");
                    // A null sorId leaves SyncId out of the body entirely instead of sending it as
                    // an empty value.
                    if (sorId != null) {
                        moduleInput.put("SyncId", sorId);
                    }
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }

        };

        changePinRequest.execute("Security/ChangePin");
    }
    //endregion CHANGE PIN

    //region APP VERSION
    public Observable<ServiceResult2<AppVersion>> observeAppVersion() {
        return Observable.create(this::getAppVersionRx);
    }

    private void getAppVersionRx(final ObservableEmitter<ServiceResult2<AppVersion>> emitter) {
        getAppVersion(new EmitterCallback<>(emitter));
    }

    public void getAppVersion(final FragmentCallback<AppVersion> callback) {
        cancelTask(appVersionRequest);

        appVersionRequest = new JsonRequest<AppVersion>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    // The app's version from the backend configuration and a fixed "Android" OS
                    // value are all the server receives; the AppVersion model is read from the
                    // reply.
                    moduleInput.put("AppVersion", BaseApplication.getInstance().getBackend().getAppVersion());
                    moduleInput.put("OS", "Android");
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postObject(url, null, requestBody);
            }

            @Override
            protected AppVersion parseJson(JSONObject json) {
                return AppVersion.fromJSON(json);
            }

        };

        appVersionRequest.execute("Customer/AppVersion");
    }
    //endregion APP VERSION

    //region RAISE LIMIT
    public Observable<ServiceResult2<RaiseLimitText>> observeRaiseLimitText(final String pageId) {
        return Observable.create(emitter -> getRaiseLimitTextRx(pageId, emitter));
    }

    private void getRaiseLimitTextRx(final String pageId, final ObservableEmitter<ServiceResult2<RaiseLimitText>> emitter) {
        getRaiseLimitText(new EmitterCallback<>(emitter), pageId);
    }

    /**
     * Fetches page text for the given pageId. getTermsInfo posts to the same endpoint with the
     * fixed PageId "TermsInfo".
     */
    public void getRaiseLimitText(final FragmentCallback<RaiseLimitText> callback,
                                  final String pageId) {
        raiseLimitTextRequest = new JsonRequest<RaiseLimitText>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("PageId", pageId);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected RaiseLimitText parseJson(JSONObject json) {
                return RaiseLimitText.fromJSON(json);
            }

        };

        raiseLimitTextRequest.execute("Customer/GetSharepointText");
    }
    //endregion RAISE LIMIT

    //region CHANGE NAME
    public Observable<ServiceResult2<ResultStatus>> observeChangeName(String newName) {
        return Observable.create(emitter -> changeNameRx(newName, emitter));
    }

    private void changeNameRx(final String newName, final ObservableEmitter<ServiceResult2<ResultStatus>> emitter) {
        changeName(new EmitterCallback<>(emitter), newName);
    }

    /**
     * Private, so it is reached only through observeChangeName; the new name is sent as NewName
     * through a secured post.
     */
    private void changeName(final FragmentCallback<ResultStatus> callback, final String newName) {
        cancelTask(changeNameRequest);

        changeNameRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("NewName", newName);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }

        };

        changeNameRequest.execute("Customer/ChangeName");
    }

    //endregion CHANGE NAME

    //region VERIFY MERCHANT
    public void verifyMerchant(final FragmentCallback<VerifyMerchant> callback,
                               final String merchantId,
                               final String orderId,
                               final BigDecimal price,
                               final String title,
                               final String receiptMessage,
                               final String hmac,
                               final int signatureVersion,
                               final String version,
                               final String capture) {

        // This is callback-only, with no observe wrapper. A second call cancels the verification
        // still in flight.
        cancelTask(verifyMerchantRequest);

        verifyMerchantRequest = new JsonRequest<VerifyMerchant>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("LanguageCode", BaseApplication.getInstance().getBackend().getLanguageCode());
                    moduleInput.put("MerchantId", merchantId);
                    moduleInput.put("OrderId", orderId);
                    // The BigDecimal price is turned into text by
                    // DateAmountFormatter.formatPlainAmount rather than sent as a JSON number.
                    moduleInput.put("ProductPrice", DateAmountFormatter.formatPlainAmount(price));
                    moduleInput.put("ProductName", title);
                    moduleInput.put("ReceiptMessage", receiptMessage);
                    // The success, failure and cancel URL keys are always present, each with an
                    // empty string value.
                    moduleInput.put("SuccessUrl", "");
                    moduleInput.put("FailureUrl", "");
                    moduleInput.put("CancelUrl", "");
                    moduleInput.put("HMac", hmac);
                    moduleInput.put("SDKVersion", version);
                    // The signature version goes in as a JSON number, while SDKVersion and the
                    // other fields are strings.
                    moduleInput.put("SignatureVersion", signatureVersion);
                    moduleInput.put("AppVersion", BaseApplication.getInstance().getBackend().getAppVersion());
                    moduleInput.put("OS", "Android");
                    moduleInput.put("Capture", capture);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }

                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected VerifyMerchant parseJson(JSONObject json) {
                return VerifyMerchant.fromJSON(json);
            }

        };

        verifyMerchantRequest.execute("Customer/VerifyMerchant");
    }

//endregion

    //region SIGNED PROFILE

    public Observable<ServiceResult2<SignedProfile>> observeSignedProfile(final String nonce, final String password) {
        return Observable.create(emitter -> getSignedProfileRx(nonce, password, emitter));
    }

    private void getSignedProfileRx(final String nonce, final String password, final ObservableEmitter<ServiceResult2<SignedProfile>> emitter) {
        fetchSignedProfile(new EmitterCallback<>(emitter), nonce, password);
    }

    /**
     * Private, so it is reached only through observeSignedProfile; the nonce and the password are
     * the only inputs.
     */
    private void fetchSignedProfile(final FragmentCallback<SignedProfile> callback, final String nonce, final String password) {
        cancelTask(signedProfileRequest);

        signedProfileRequest = new JsonRequest<SignedProfile>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("Nonce", nonce);
                    // The password argument is sent under the AppKey field name.
                    moduleInput.put("AppKey", password);
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                // getBackendClient is the same object that getBackend returns, so this is an
                // ordinary secured post.
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, requestBody);

            }

            @Override
            protected SignedProfile parseJson(JSONObject json) {
                return SignedProfile.fromJSON(json);
            }

        };

        signedProfileRequest.execute("Customer/GetSignedProfile");
    }

    //endregion


    //region Accept Terms
    public void getTermsInfo(final FragmentCallback<TermsInfo> callback) {

        // As elsewhere, this cancels the terms request still in flight before a new one replaces
        // it.
        cancelTask(termsRequest);

        termsRequest = new JsonRequest<TermsInfo>(callback) {

            @Override
            protected JsonResponse buildRequest(String url) throws BackendException {
                JSONObject requestBody = new JSONObject();
                JSONObject inputBody = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("PageId", "TermsInfo");
                    inputBody.put("ModuleInput", moduleInput);
                    requestBody.put("Input", inputBody);

                } catch (JSONException e) {
                    Timber.w("Failed to create request body");
                    // Unlike the other builders, a JSONException here fails the request with a
                    // DbBackendException tagged with the url, instead of posting a partial body.
                    throw new DbBackendException(e, "Failed to create request body", url);
                }
                return getBackend().postJsonSecured(url, null, requestBody);
            }

            @Override
            protected TermsInfo parseJson(JSONObject json) {
                return TermsInfo.fromJSON(json);
            }

        };

        // The same path as getRaiseLimitText, told apart only by the PageId in the body; the two
        // use separate fields, so they do not cancel each other.
        termsRequest.execute("Customer/GetSharepointText");
    }


    //endregion


}
