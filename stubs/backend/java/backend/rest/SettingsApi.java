/*
 * Stands in for the REST gateway's smaller app services:
 *   notificationservice-toasts-restapi/api/v1/app/toasts[/{id}/acknowledge|close]   ToastsServiceImpl
 *   bluedot-restapi/api/v1/campaigns/me, campaigns/{id}/participate                 ProfileMenuHighlightServiceImpl
 *   userreactions-restapi/api/app/v1/reactions                                       UserReactionsServiceImpl
 *   notificationservice-push-restapi/api/v1/app/subscriptions                        PushRegistrationServiceImpl
 *   usersettings-restapi/api/v2/user/me/actionrequests, actionrequests/{token}       ActionRequestServiceImpl, ActionRequestService
 *       (invoices received, connections, agreements and one-off payments to sign)
 *   client-authentication-connect/users/me/connections[/{id}], authentication/{id}/setup|confirm
 *       ConnectServiceImpl, ConnectService (third parties the user lets sign in with the app)
 * Toasts and highlights are computed from the state (a pending request, a new gift, an unused
 * feature); reactions are kept per payment.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Agreement;
import backend.state.Model.AgreementStatus;
import backend.state.Model.Gift;
import backend.state.Model.GiftStatus;
import backend.state.Model.Invoice;
import backend.state.Model.InvoiceStatus;
import backend.state.Model.MoneyRequest;
import backend.state.Model.Payment;
import backend.state.Model.PaymentStatus;
import backend.state.Model.RequestStatus;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsApi extends Feature {

    /** Connections: id -> [user id (null until confirmed), client id, client name, scopes, created]. */
    private final Map<String, String[]> connections = new LinkedHashMap<>();
    /** reaction id -> [target id, target type, reaction type, creator id]. */
    private final Map<String, String[]> reactions = new LinkedHashMap<>();
    /** Each reaction type's content, as the app shows a reaction: its emoji (the app's ReactionEmoji). */
    private static final Map<String, String> REACTION_CONTENT = Map.of("ThumbsUp", "\uD83D\uDC4D", "Laugh", "\uFE0F\uD83D\uDE01",
            "Heart", "\u2764\uFE0F", "Surprised", "\uD83D\uDE2E", "Money", "\uD83D\uDCB8");

    SettingsApi(Context context) {
        super(context);
        connections.put("conn-webshop", new String[]{null, "webshoppen", "Webshoppen", "", null});
    }

    @Override
    void register(Routes r) {
        String t = "notificationservice-toasts-restapi/api/v1/app/toasts";
        r.get(t, this::toasts)
                .patch(t + "/{id}/acknowledge", this::dismissToast)
                .patch(t + "/{id}/close", this::dismissToast)
                .get("bluedot-restapi/api/v1/campaigns/me", this::campaigns)
                .post("bluedot-restapi/api/v1/campaigns/{id}/participate", this::participate)
                .get("userreactions-restapi/api/app/v1/reactions", this::reactions)
                .post("userreactions-restapi/api/app/v1/reactions", this::react)
                .post("notificationservice-push-restapi/api/v1/app/subscriptions", this::subscribe)
                .get("usersettings-restapi/api/v2/user/me/actionrequests", this::actionRequests)
                .get("usersettings-restapi/api/v2/actionrequests/{token}", this::actionRequest);
        String k = "client-authentication-connect/";
        r.get(k + "users/me/connections", this::connections)
                .get(k + "users/me/connections/{id}", this::connection)
                .delete(k + "users/me/connections/{id}", this::disconnect)
                .post(k + "authentication/{id}/setup", this::setup)
                .post(k + "authentication/{id}/confirm", this::confirm);
    }

    // --- toasts --------------------------------------------------------------------------------

    private List<JsonObject> toastList(User me) {
        List<JsonObject> list = new ArrayList<>();
        for (MoneyRequest r : store.requestsOf(me.id)) {
            if (me.id.equals(r.payerId) && r.status == RequestStatus.PENDING) {
                list.add(Json.obj("toastId", "toast-" + r.id, "title", store.user(r.requesterId).name + " requests money",
                        "body", r.amount.toPlainString() + " " + r.currency + " - " + r.message, "buttonText", "Pay",
                        "buttonUrl", "mobilepay://p2p/OPEN_REQUEST_PAYMENT_CONFIRM?requestId=" + r.id, "assetType", "Icon", "asset", "request"));
            }
        }
        for (Gift g : store.gifts.values()) {
            if (me.id.equals(g.receiverId) && g.status == GiftStatus.DELIVERED) {
                list.add(Json.obj("toastId", "toast-" + g.id, "title", "You got a gift", "body", store.user(g.senderId).name + " sent you a gift",
                        "buttonText", "Open", "buttonUrl", "mobilepay://gifts/open_gift?gift_id=" + g.id, "assetType", "Icon", "asset", "gift"));
            }
        }
        if (store.memberships.values().stream().noneMatch(m -> m.userId.equals(me.id))) {
            list.add(Json.obj("toastId", "toast-loyalty", "title", null, "body", "Add your loyalty cards to earn points when you pay",
                    "buttonText", "Add card", "buttonUrl", "mobilepay://loyalty", "assetType", "Icon", "asset", "loyalty"));
        }
        list.removeIf(t -> me.dismissedToasts.contains(t.get("toastId").getAsString()));
        return list;
    }

    private Reply toasts(Call c) {
        return Reply.ok(Json.obj("toasts", Json.list(toastList(user(c)), x -> x)));
    }

    private Reply dismissToast(Call c) {
        User me = user(c);
        if (toastList(me).stream().noneMatch(t -> t.get("toastId").getAsString().equals(c.param("id")))) {
            throw ApiException.notFound("Toast " + c.param("id"));
        }
        me.dismissedToasts.add(c.param("id"));
        return Reply.noContent();
    }

    // --- menu highlights -----------------------------------------------------------------------

    private Reply campaigns(Call c) {
        User me = user(c);
        JsonArray campaigns = new JsonArray();
        Map<String, Boolean> unused = new LinkedHashMap<>();
        unused.put("MENU_LOYALTY", store.memberships.values().stream().noneMatch(m -> m.userId.equals(me.id)));
        unused.put("MENU_GIFTS", store.gifts.values().stream().anyMatch(g -> me.id.equals(g.receiverId) && g.status == GiftStatus.DELIVERED));
        unused.put("MENU_BOX", store.boxes.values().stream().noneMatch(b -> b.ownerId.equals(me.id)));
        unused.put("MENU_TIP_A_FRIEND", true);
        unused.forEach((key, show) -> {
            String id = "campaign-" + key.toLowerCase();
            if (show && !me.seenMenuItems.contains(id)) {
                campaigns.add(Json.obj("campaign_id", id, "feature_key", key));
            }
        });
        return Reply.ok(Json.obj("campaigns", campaigns));
    }

    private Reply participate(Call c) {
        user(c).seenMenuItems.add(c.param("id"));
        return Reply.noContent();
    }

    // --- reactions -----------------------------------------------------------------------------

    private Reply reactions(Call c) {
        User me = user(c);
        String target = required(c.query("reactionTargetId"), "reactionTargetId");
        checkTarget(me, target);
        JsonArray list = new JsonArray();
        reactions.forEach((id, r) -> {
            if (r[0].equals(target)) {
                User creator = store.user(r[3]);
                list.add(Json.obj("reactionId", id, "reactionContent", REACTION_CONTENT.get(r[2]), "creatorId", creator.id, "creatorUserName", creator.name));
            }
        });
        return Reply.ok(Json.obj("reactions", list));
    }

    private void checkTarget(User me, String target) {
        Payment p = store.payments.get(target);
        MoneyRequest r = store.requests.get(target);
        boolean mine = (p != null && (me.id.equals(p.senderId) || me.id.equals(p.receiverId)))
                || (r != null && (me.id.equals(r.payerId) || me.id.equals(r.requesterId)));
        if (!mine) {
            throw ApiException.notFound("Reaction target " + target);
        }
    }

    /** {reactionTargetId, reactionTargetType, reactionType}: one reaction per user and target (a new one replaces it). */
    private Reply react(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        String target = required(Json.field(body, "reactionTargetId"), "reactionTargetId");
        checkTarget(me, target);
        String type = required(Json.field(body, "reactionType"), "reactionType");
        if (!REACTION_CONTENT.containsKey(type)) {
            throw ApiException.badRequest("400", "Unknown reaction " + type);
        }
        reactions.entrySet().removeIf(e -> e.getValue()[0].equals(target) && e.getValue()[3].equals(me.id));
        String id = store.newId("reaction");
        reactions.put(id, new String[]{target, Json.field(body, "reactionTargetType"), type, me.id});
        return Reply.text(200, id);
    }

    // --- push ----------------------------------------------------------------------------------

    private Reply subscribe(Call c) {
        User me = user(c);
        String token = Json.field(c.jsonObject(), "token") != null ? Json.field(c.jsonObject(), "token") : Json.field(c.jsonObject(), "pushToken");
        me.pushToken = required(token, "token");
        return Reply.noContent();
    }

    // --- action requests -----------------------------------------------------------------------

    /**
     * Things the user is asked to do in the app, as the app reads action requests (snake_case):
     * an invoice waiting for payment (Invoice/Received) and a third party's pending sign-in
     * (ClientAuthentication/Connect). Each is fetched by its token: the invoice's or the
     * connection's id.
     */
    private Map<String, JsonObject> actions(User me) {
        Map<String, JsonObject> list = new LinkedHashMap<>();
        for (Invoice invoice : store.invoices.values()) {
            if (me.id.equals(invoice.consumerId) && invoice.status == InvoiceStatus.PENDING) {
                list.put(invoice.id, action("Invoice", "Received", 2, "invoice_id", invoice.id));
            }
        }
        connections.forEach((id, conn) -> {
            if (conn[0] == null) {
                list.put(id, action("ClientAuthentication", "Connect", 1, "public_id", id));
            }
        });
        // An agreement and a one-off payment a merchant asks the user to sign.
        for (Agreement agreement : store.agreements.values()) {
            if (me.id.equals(agreement.userId) && agreement.status == AgreementStatus.PENDING) {
                list.put(agreement.id, action("RecurringPayments", "Agreement", 3, "agreement_id", agreement.id));
            }
        }
        for (Payment p : store.payments.values()) {
            if (me.id.equals(p.senderId) && "oneoff".equals(p.reference) && p.status == PaymentStatus.PENDING
                    && store.agreements.get(p.relatedId).status != AgreementStatus.PENDING) { // a pending agreement's asks with it
                list.put(p.id, action("RecurringPayments", "OneOff", 3, "agreement_id", p.relatedId, "payment_id", p.id));
            }
        }
        return list;
    }

    private static JsonObject action(String system, String type, int priority, String... data) {
        return Json.obj("requesting_system", system, "request_type", type, "priority", priority,
                "additional_data", Json.obj((Object[]) data));
    }

    private Reply actionRequests(Call c) {
        return Reply.ok(Json.obj("action_requests", Json.list(new ArrayList<>(actions(user(c)).values()), x -> x)));
    }

    private Reply actionRequest(Call c) {
        JsonObject action = actions(user(c)).get(c.param("token"));
        if (action == null) {
            throw ApiException.notFound("Action request " + c.param("token"));
        }
        return Reply.ok(action);
    }

    // --- connect -------------------------------------------------------------------------------

    private Reply connections(Call c) {
        User me = user(c);
        JsonArray list = new JsonArray();
        connections.forEach((id, conn) -> {
            if (me.id.equals(conn[0])) {
                list.add(Json.obj("client_id", conn[1], "client_name", conn[2], "client_logo", null, "created_at", conn[4],
                        "connection_id", id, "consented_scopes", conn[3].isEmpty() ? List.of() : List.of(conn[3].split(" "))));
            }
        });
        return Reply.ok(Json.obj("connections", list));
    }

    /** The app names a connection of the user's by its client id (SettingsConnectDetailFragment). */
    private String[] connectionOf(User me, String clientId) {
        for (String[] conn : connections.values()) {
            if (conn[1].equals(clientId) && me.id.equals(conn[0])) {
                return conn;
            }
        }
        throw ApiException.notFound("Connection " + clientId);
    }

    private Reply connection(Call c) {
        String[] conn = connectionOf(user(c), c.param("id"));
        return Reply.text(200, Json.obj("client_id", conn[1], "client_name", conn[2], "scopes", conn[3]).toString());
    }

    private Reply disconnect(Call c) {
        User me = user(c);
        String[] conn = connectionOf(me, c.param("id"));
        conn[0] = null;
        conn[3] = "";
        return Reply.noContent();
    }

    /** A pending sign-in of a third party: what it asks for and the code the user compares. */
    private Reply setup(Call c) {
        user(c);
        String id = c.param("id");
        String[] conn = connections.get(id);
        if (conn == null) {
            throw ApiException.notFound("Sign-in " + id);
        }
        String code = String.valueOf(1000 + Math.abs(id.hashCode()) % 9000);
        JsonArray scopes = new JsonArray();
        scopes.add(Json.obj("id", "openid", "value", null, "required", true));
        scopes.add(Json.obj("id", "mobilepay_name", "value", user(c).name, "required", false));
        return Reply.ok(Json.obj("clientId", conn[1], "client_id", conn[1], "user_action", "Login", "client_name", conn[2], "client_logo", null,
                "security_code", code, "requested_scopes", scopes));
    }

    private Reply confirm(Call c) {
        User me = user(c);
        String id = c.param("id");
        String[] conn = connections.get(id);
        if (conn == null) {
            throw ApiException.notFound("Connection " + id);
        }
        List<String> scopes = new ArrayList<>();
        // ConnectService sends its body with snake_case names (consented_scopes).
        for (JsonElement e : Json.arrAt(c.jsonObject(), "consentedScopes", "consented_scopes")) {
            scopes.add(e.getAsString());
        }
        conn[0] = me.id;
        conn[3] = String.join(" ", scopes);
        conn[4] = Json.date(Instant.now());
        // The page that returns the user to the service: a form to its scheme with the connection's code.
        return Reply.text(200, "<html><body><form method='post' action='" + conn[1] + "://'>"
                + "<input type='hidden' name='code' value='" + id + "'/></form></body></html>");
    }
}
