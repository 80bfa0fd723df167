/*
 * Supplies the Service Gateway client with its app, device, region, secret and key settings, and
 * derives every server URL, certificate, key identifier and token client from one ServerType. A
 * release build using the first constructor always gets NEW_PROD; otherwise the stored preference
 * is read, or a caller passes the environment in and may persist it. The environment is only
 * assigned in the constructors, so every switching getter answers for that same environment.
 * createAuthClient ties the parts together: it combines getEndpointPrefix, loadCertificates and
 * this object as callback into a TokenService, or returns a mock for the two mock environments.
 */
package dk.lorbelio.p2p.service.backend;

import android.content.Context;

import com.google.common.collect.Lists;

import auth.TokenService;

import app.buildinfo.BuildEnvironmentChecker;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.service.backend.intrepid.CertificateStorage;
import dk.lorbelio.p2p.service.backend.intrepid.MockIntrepidService;
import dk.lorbelio.p2p.service.backend.intrepid.ScopeStorage;
import dk.lorbelio.p2p.service.backend.intrepid.UserAgentInterceptor;
import dk.lorbelio.p2p.utils.security.DeviceIdStore;
import dk.lorbelio.p2p.utils.security.SecretValueResolver;

import event.bus.EventBusHolder;
import event.bus.ExceptionResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/**
 * Application related configuration for the Service Gateway client.
 */
public class ServiceGatewayBackend extends BaseBackendConfig {

    /**
     * Supplies the language code that goes into the User-Agent header.
     */
    private final LanguageManager languageProvider;

    /**
     * Turns the environment into the endpoint prefix, which createAuthClient also uses as the base
     * of the token service URL.
     */
    private ServerUrlProvider endpointResolver;
    /**
     * Decides whether this is a release build, and is handed on for the version name, the secret
     * and the certificate pinner.
     */
    private final BuildEnvironmentChecker clientConfig;
    /**
     * Read by every environment switch below; nothing outside the constructors reassigns it.
     */
    private ServerType environment;

    public ServiceGatewayBackend(
            LanguageManager languageProvider,
            ServerUrlProvider endpointResolver,
            BuildEnvironmentChecker clientConfig
    ) {
        this.endpointResolver = endpointResolver;
        this.languageProvider = languageProvider;
        this.clientConfig = clientConfig;

        // In this constructor a release build ignores any stored preference and always talks to
        // NEW_PROD.
        if (clientConfig.isReleaseBuild()) {
            environment = ServerType.NEW_PROD;
        } else {
            // Non-release builds restore the environment last saved in server preferences, for
            // example one saved by the second constructor.
            ServerPreferences prefs = new ServerPreferences(
                    BaseApplication.getAppContext(),
                    clientConfig
            );

            environment = prefs.getEnvironment();
        }
    }

    /**
     * The prod certificate goes to NEW_PROD, both SANDPROD types and PROD_BOX_QA, and the syst
     * certificate to every other environment; each string resource holds the name of an asset
     * file.
     */
    private String[] getCertificateAssetNames() {
        switch (environment) {
            case NEW_PROD:
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
            case PROD_BOX_QA:
                return new String[]{
                        BaseApplication.getInstance().getString(R.string.intrepid_cert_prod_2018)
                };
            default:
                return new String[]{
                        BaseApplication.getInstance().getString(R.string.intrepid_cert_syst_2018)
                };
        }
    }

    /**
     * Reads each named asset as an X.509 certificate, in the same order as the names; a read or
     * parse failure aborts the whole load with an IllegalStateException, so callers get every
     * certificate or none.
     */
    public X509Certificate[] loadCertificates() {
        Context context = BaseApplication.getInstance();

        try {
            String[] certificateNames = getCertificateAssetNames();

            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            X509Certificate[] certificates = new X509Certificate[certificateNames.length];

            for (int i = 0; i < certificateNames.length; i++) {
                // try-with-resources closes each asset stream even when parsing it throws.
                try (InputStream stream = context.getAssets().open(certificateNames[i])) {
                    certificates[i] = (X509Certificate) factory.generateCertificate(stream);
                }
            }

            return certificates;
        } catch (CertificateException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This value and the next two fill the part of the User-Agent header inside the brackets.
     */
    public String getGatewayTenant() {
        return BaseApplication.getInstance().getDeviceUtils().getTenant();
    }

    public String getGatewayRegion() {
        return BaseApplication.getInstance().getDeviceUtils().getRegion();
    }

    public String getGatewayVersion() {
        return BaseApplication.getInstance().getDeviceUtils().getVersion();
    }

    /**
     * Turns a failed token refresh into an IOException, posts it on the event bus as an
     * ExceptionResult for subscribers to handle, and logs it at debug level.
     */
    @Override
    public void onRefreshFailed() {
        IOException ioException = new IOException("Refresh token failed.");
        EventBusHolder.getInstance().post(ExceptionResult.of(ioException));
        Timber.d(ioException);
    }

    @Override
    public String getAppName() {
        return BaseApplication.getInstance().getString(R.string.app_public_name);
    }

    @Override
    public String getAppVersion() {
        // The version name is resolved through the build checker with the application context.
        return clientConfig.safeVersionName(BaseApplication.getAppContext());
    }

    @Override
    public String getApplicationId() {
        return BaseApplication.getInstance().getString(R.string.auth_application_id);
    }

    @Override
    public String getBrand() {
        return RegionConfig.getInstance().getSgBrand();
    }

    @Override
    public String[] getUserAgentHeader() {
        // Produces the form "name/version (tenant; region; Android; osVersion; lang-COUNTRY)
        // phone/deviceId", for example "App/1.0 (t; r; Android; v; xx-YY) phone/id".
        String javaString = (new StringBuilder())
                .append(getAppName())
                .append('/')
                .append(getAppVersion())
                .append(" (")
                .append(getGatewayTenant())
                .append("; ")
                .append(getGatewayRegion())
                .append("; ")
                .append("Android")
                .append("; ")
                .append(getGatewayVersion())
                .append("; ")
                .append(languageProvider.getLanguage().getCode())
                .append('-')
                .append(getCountryCode())
                .append(") ")
                .append("phone")
                .append('/')
                .append(getDeviceId()).toString();
        // Encoding to US-ASCII turns any non-ASCII character, such as one in the app name or the
        // tenant, into '?', so the header value holds only ASCII characters.
        byte[] asciiBytes = javaString.getBytes(StandardCharsets.US_ASCII);
        // The header is returned as a two-element array: the name first, then the value.
        return new String[]{
                "User-Agent",
                new String(asciiBytes)
        };
    }

    @Override
    public byte[] getSecret() {
        try {
            String secret = SecretValueResolver.decodeSecret(
                    BaseApplication.getInstance().getApplicationContext(),
                    clientConfig
            );
            return secret.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public String getCountryCode() {
        return RegionConfig.getInstance().getSgCountryCode();
    }

    @Override
    public String getDeviceId() {
        return DeviceIdStore.getDeviceId(BaseApplication.getInstance());
    }

    @Override
    public boolean isTestMode() {
        // Fixed for every environment: test mode is off and encryption is on.
        return false;
    }

    /**
     * The syst key identifier goes to the six listed environments, and the prod one to the rest,
     * such as NEW_PROD and PROD_BOX_QA; the SANDPROD types get the syst key here but the prod
     * certificate in getCertificateAssetNames.
     */
    @Override
    public String getKeyIdentifier() {
        switch (environment) {
            case NEW_SYST:
            case INTREPID_INSECURE:
            case QA_INTREPID:
            case ME_MOCK:
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return BaseApplication.getInstance().getString(R.string.sg_syst_key_identify);
            default:
                return BaseApplication.getInstance().getString(R.string.sg_prod_key_identify);
        }
    }

    @Override
    public String getLanguageCode() {
        return RegionConfig.getInstance().getLanguageCode();
    }

    @Override
    public String getSessionId() {
        return BaseApplication.getInstance().getSessionId();
    }

    @Override
    public String getChannelName() {
        return "P2I";
    }

    @Override
    public boolean isEncryptionEnabled() {
        return true;
    }

    @Override
    public String getEndpointPrefix() {
        // The resolver maps the environment to a URL prefix; createAuthClient appends "private/"
        // to it for the token endpoint.
        return endpointResolver.urlFor(environment);
    }

    @Override
    public ServerType getEnvironment() {
        return environment;
    }

    public String getPlatformName() {
        return "MOBILE";
    }

    /**
     * The syst cloud server goes to NEW_SYST, INTREPID_INSECURE, QA_INTREPID, ME_MOCK and both
     * SANDPROD types; NEW_PROD and any other environment, PROD_BOX_QA included, get the prod one.
     */
    public String getCloudServerName() {
        switch (environment) {
            case NEW_SYST:
            case INTREPID_INSECURE:
            case QA_INTREPID:
                return BaseApplication.getInstance().getString(R.string.cloud_server_syst);
            case NEW_PROD:
                return BaseApplication.getInstance().getString(R.string.cloud_server_prod);
            case ME_MOCK:
                return BaseApplication.getInstance().getString(R.string.cloud_server_syst);
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return BaseApplication.getInstance().getString(R.string.cloud_server_syst);
            default:
                return BaseApplication.getInstance().getString(R.string.cloud_server_prod);
        }
    }

    /**
     * Three hosts: a QA host for the four test environments, a sandprod host for the two SANDPROD
     * types, and the production host for the rest, including NEW_PROD and PROD_BOX_QA.
     */
    public String getBaseUrl() {
        switch (environment) {
            case NEW_SYST:
            case ME_MOCK:
            case INTREPID_INSECURE:
            case QA_INTREPID:
                return "https://qa-pos2.payments.example";
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return "https://sandprod-pos2.payments.example";
            default:
                return "https://pos2.payments.example";
        }
    }

    /**
     * Builds the token client for the current environment; pinningEnabled matters only in the
     * default branch, and the two mock environments return a mock service with no network setup.
     */
    public TokenService createAuthClient(boolean pinningEnabled) {
        // Full-body logging and the User-Agent interceptor are passed only in the
        // NEW_SYST/QA_INTREPID and SANDPROD branches; the default branch passes an empty list
        // instead.
        List interceptors = new ArrayList<>();
        interceptors.add(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        interceptors.add(new UserAgentInterceptor());

        Context context = BaseApplication.getInstance();
        // The scope list is stored before the switch, so it is written in every branch, the mock
        // ones included.
        ScopeStorage scopeStorage = new ScopeStorage(context);
        scopeStorage.setScopes(Lists.newArrayList("db_mobilepay_standard"));

        // Stays empty; it is handed to the token service unchanged in each real branch.
        HashMap extraBodyParams = new HashMap<>();

        // Example: NEW_SYST uses the QA client credentials, SANDPROD_WITH_LOGIN the sandprod ones,
        // ME_MOCK a mock, and NEW_PROD or PROD_BOX_QA fall to the default branch with the prod
        // credentials.
        switch (environment) {
            case NEW_SYST:
            case QA_INTREPID:
                String backendBaseInterceptorPrefix = getEndpointPrefix();
                String clientId = context.getString(R.string.intrepid_client_id);
                // The token endpoint is the endpoint prefix plus "private/", and no certificate
                // pinner is passed in this branch.
                return TokenService.TokenServiceFactory.INSTANCE.create(
                        backendBaseInterceptorPrefix + "private/",
                        context.getString(R.string.intrepid_issuer),
                        context.getString(R.string.intrepid_ibm_client_id_qa),
                        context.getString(R.string.intrepid_ibm_client_secret_qa),
                        clientId,
                        extraBodyParams,
                        loadCertificates(),
                        new CertificateStorage(context),
                        interceptors,
                        null,
                        scopeStorage,
                        false,
                        this
                );
            case INTREPID_INSECURE:
            case ME_MOCK:
                // The mock branch loads no certificates, so certificate assets are never read for
                // these two environments.
                return new MockIntrepidService();
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                String backendBaseInterceptorPrefixSandprod = getEndpointPrefix();
                String clientIdSandprod = context.getString(R.string.intrepid_client_id);
                return TokenService.TokenServiceFactory.INSTANCE.create(
                        backendBaseInterceptorPrefixSandprod + "private/",
                        context.getString(R.string.intrepid_issuer),
                        context.getString(R.string.intrepid_ibm_client_id_sandprod),
                        context.getString(R.string.intrepid_ibm_client_secret_sandprod),
                        clientIdSandprod,
                        extraBodyParams,
                        loadCertificates(),
                        new CertificateStorage(context),
                        interceptors,
                        null,
                        scopeStorage,
                        false,
                        this
                );
            default:
                String backendBaseInterceptorPrefixDefault = getEndpointPrefix();
                String clientIdDefault = context.getString(R.string.intrepid_client_id);
                // The production branch is the only one that can attach a certificate pinner, and
                // only when pinningEnabled is true.
                return TokenService.TokenServiceFactory.INSTANCE.create(
                        backendBaseInterceptorPrefixDefault + "private/",
                        context.getString(R.string.intrepid_issuer),
                        context.getString(R.string.intrepid_ibm_client_id_prod),
                        context.getString(R.string.intrepid_ibm_client_secret_prod),
                        clientIdDefault,
                        extraBodyParams,
                        loadCertificates(),
                        new CertificateStorage(context),
                        Collections.emptyList(),
                        pinningEnabled ? new CertificatePinnerProvider(clientConfig).createCertificatePinner() : null,
                        scopeStorage,
                        false,
                        this
                );
        }
    }

    /**
     * PROD_BOX_QA is not listed here, so it falls to the default and gets the new-prod secure
     * server, as NEW_PROD does.
     */
    public String getSecureServerUrl() {
        switch (environment) {
            case NEW_SYST:
            case INTREPID_INSECURE:
            case QA_INTREPID:
                return BaseApplication.getInstance().getString(R.string.sg_server_secure_new_syst);
            case NEW_PROD:
                return BaseApplication.getInstance().getString(R.string.sg_server_secure_new_prod);
            case ME_MOCK:
                return BaseApplication.getInstance().getString(R.string.sg_server_secure_mock);
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return BaseApplication.getInstance().getString(R.string.sg_server_secure_sandprod);
            default:
                return BaseApplication.getInstance().getString(R.string.sg_server_secure_new_prod);
        }
    }

    /**
     * PROD_BOX_QA is grouped with NEW_PROD on purpose, so it gets the prod public server even
     * though its name mentions QA.
     */
    public String getPublicServerUrl() {
        switch (environment) {
            case NEW_SYST:
            case INTREPID_INSECURE:
            case QA_INTREPID:
                return BaseApplication.getInstance().getString(R.string.sg_server_public_new_syst);
            case NEW_PROD:
            case PROD_BOX_QA: // fall through
                return BaseApplication.getInstance().getString(R.string.sg_server_public_new_prod);
            case ME_MOCK:
                return BaseApplication.getInstance().getString(R.string.sg_server_public_mock);
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return BaseApplication.getInstance().getString(R.string.sg_server_public_sandprod);
            default:
                return BaseApplication.getInstance().getString(R.string.sg_server_public_new_prod);
        }
    }

    /**
     * Same grouping as the public server URL: PROD_BOX_QA shares the prod address with NEW_PROD.
     */
    public String getReiServerUrl() {
        switch (environment) {
            case NEW_SYST:
            case INTREPID_INSECURE:
            case QA_INTREPID:
                return BaseApplication.getInstance().getString(R.string.sg_server_rei_syst);
            case NEW_PROD:
            case PROD_BOX_QA: // fall through
                return BaseApplication.getInstance().getString(R.string.sg_server_rei_prod);
            case ME_MOCK:
                return BaseApplication.getInstance().getString(R.string.sg_server_rei_mock);
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return BaseApplication.getInstance().getString(R.string.sg_server_rei_sandprod);
            default:
                return BaseApplication.getInstance().getString(R.string.sg_server_rei_prod);
        }
    }

    /**
     * Uses the given environment whatever the build type or stored preference; with privateSandbox
     * true it also saves that environment, so a later instance made by the first constructor on a
     * non-release build reads it back.
     */
    public ServiceGatewayBackend(
            LanguageManager languageProvider,
            ServerType environment,
            boolean privateSandbox,
            ServerUrlProvider endpointResolver,
            BuildEnvironmentChecker clientConfig
    ) {
        this.endpointResolver = endpointResolver;
        this.languageProvider = languageProvider;
        this.clientConfig = clientConfig;

        // Preferences are opened even when nothing is written, which happens when privateSandbox
        // is false.
        ServerPreferences serverPreferences = new ServerPreferences(
                BaseApplication.getAppContext(),
                clientConfig
        );

        if (privateSandbox) {
            serverPreferences.setEnvironment(environment);
        }

        this.environment = environment;
    }
}
