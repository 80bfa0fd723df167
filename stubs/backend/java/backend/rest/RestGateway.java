/*
 * Stands in for the REST gateway the app reaches through IntrepidBackend (AzureBackend) and the
 * features' *ServiceImpl classes at the intrepid_url_* base URL ("http://localhost:8180/" for the
 * "ME Mock" server): paths such as "activity-restapi/api/v2/activities/all".
 *
 * The caller is the user the AuthenticatedUser header names (IntrepidBackend sends it in the mock
 * environments: the mock_users id, "mock-user-1"), else the subject of a bearer token the token
 * service signed. Errors are answered in the shape AzureBackend.parseError reads first
 * (StandardIntrepidErrorResponse): {"code","message","correlationId","origin"}.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.User;
import backend.state.Store;
import backend.token.Tokens;

import java.util.UUID;

public final class RestGateway {

    private final Store store;
    private final Tokens tokens;
    private final Routes routes = new Routes();

    public RestGateway(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
        Feature.Context context = new Feature.Context(store, this, tokens);
        new UserApi(context).register(routes);
        new ActivityApi(context).register(routes);
        new PaymentSourcesApi(context).register(routes);
        new P2pApi(context).register(routes);
        new RequestsApi(context).register(routes);
        new GiftsApi(context).register(routes);
        new InvoiceApi(context).register(routes);
        new SubscriptionsApi(context).register(routes);
        new LoyaltyApi(context).register(routes);
        new ShopApi(context).register(routes);
        new OnlineApi(context).register(routes);
        new BoxApi(context).register(routes);
        new SettingsApi(context).register(routes);
        new IdentityApi(context).register(routes);
        new WebPages(context).register(routes);
    }

    public Reply handle(Call call) {
        Routes.Handler handler = routes.find(call);
        if (handler == null) {
            return error(new ApiException(404, "404", "No such endpoint: " + call.method + " " + call.path));
        }
        try {
            synchronized (store) {
                return handler.handle(call);
            }
        } catch (ApiException e) {
            return error(e);
        }
    }

    static Reply error(ApiException e) {
        return Reply.json(e.status, Json.obj("code", e.code, "message", e.getMessage(),
                "correlationId", UUID.randomUUID().toString(), "origin", e.origin != null ? e.origin : "backend"));
    }

    /**
     * The backend's rule for a high-risk call: the user confirms it with the PIN. The call is refused
     * with 403 HighRiskAction (the app then signs in again with the PIN, ReauthorizationActivity) and
     * goes through with the access token of a PIN sign-in other than the one it was refused with.
     * A caller named by the mock environments' AuthenticatedUser header holds no sign-in to check.
     */
    void requireReauthorization(Call call, User user) {
        String authorization = call.header("Authorization");
        if (call.header("AuthenticatedUser") != null || authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return;
        }
        String token = authorization.substring(7).trim();
        if (user.reauthorizationAskedWith != null && !token.equals(user.reauthorizationAskedWith)
                && tokens.amr(token).contains("password")) {
            user.reauthorizationAskedWith = null;
            return;
        }
        user.reauthorizationAskedWith = token;
        throw new ApiException(403, "HighRiskAction", "Confirm the change with your PIN");
    }

    /** The calling user (see the class comment); 401 without one. */
    User caller(Call call) {
        Object cached = call.attributes.get("user");
        if (cached instanceof User u) {
            return u;
        }
        User user = null;
        String named = call.header("AuthenticatedUser");
        if (named != null && !named.isBlank()) {
            user = store.user(named.trim());
            if (user == null) {
                user = store.userByPhone(named);
            }
        }
        if (user == null) {
            String authorization = call.header("Authorization");
            if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                user = store.user(tokens.subject(authorization.substring(7).trim()));
            }
        }
        if (user == null) {
            throw ApiException.unauthorized("No signed-in user");
        }
        if (user.blocked) {
            throw new ApiException(401, "K31", "The user is blocked");
        }
        call.attributes.put("user", user);
        return user;
    }
}
