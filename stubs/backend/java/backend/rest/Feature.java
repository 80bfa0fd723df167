/*
 * Part of the local backend replacement (stubs/backend): what the REST gateway's feature handlers
 * share - the state, the caller, request readers and the JSON forms of common records.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Routes;
import backend.state.Model.Merchant;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

abstract class Feature {

    record Context(Store store, RestGateway gateway, backend.token.Tokens tokens) {
    }

    protected final Store store;
    protected final backend.token.Tokens tokens;
    private final RestGateway gateway;

    Feature(Context context) {
        this.store = context.store();
        this.tokens = context.tokens();
        this.gateway = context.gateway();
    }

    abstract void register(Routes routes);

    protected User user(Call call) {
        return gateway.caller(call);
    }

    /** A high-risk call: refused until the user confirmed it with the PIN (RestGateway.requireReauthorization). */
    protected void requireReauthorization(Call call, User user) {
        gateway.requireReauthorization(call, user);
    }

    protected static BigDecimal amount(JsonObject body, String... keys) {
        BigDecimal amount = Json.dec(body, keys);
        if (amount == null) {
            JsonObject nested = Json.objAt(body, "amount", "Amount");
            if (nested != null) {
                amount = Json.dec(nested, "value", "Value", "amount", "Amount");
            }
        }
        if (amount == null) {
            throw ApiException.badRequest("400", "No amount");
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    protected static String required(String value, String name) {
        if (value == null || value.isBlank()) {
            throw ApiException.badRequest("400", name + " is required");
        }
        return value;
    }

    /** The JSON of an amount object as several models read it: {"amount":..., "currency":...}. */
    protected static JsonObject money(BigDecimal amount, String currency) {
        return Json.obj("amount", amount, "currency", currency, "currencyCode", currency);
    }

    protected static String sourceType(PaymentSource s) {
        return s.type == SourceType.CARD ? "Card" : "Account";
    }

    protected String profileImageUrl(User u) {
        return u.profileImage == null ? null : "user-restapi/api/v1/users/" + u.id + "/profile-image";
    }

    protected static String logoUrl(Merchant m) {
        return "mobilepaynumber-restapi/api/v1/mobilepaynumbers/" + m.number + "/logo?format=png";
    }
}
