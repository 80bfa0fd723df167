/*
 * Stands in for the gateway's Push and Document operations that the app calls through
 * dk.lorbelio.p2p.push.service.PushRegistrationService (Push/RegisterUser, Push/GetAdditionalData)
 * and OperationalStatusService (Document/OperationalStatus).
 */
package backend.gateway;

import backend.gateway.ModuleGateway.Op;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model.MoneyRequest;
import backend.state.Model.Payment;
import backend.state.Model.User;
import backend.state.Store;

import com.google.gson.JsonObject;

final class PushModule implements ModuleGateway.Module {

    private final Store store;
    PushModule(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(String operation, Op op) {
        String module = op.name.split("/")[0].toLowerCase();
        if (module.equals("document")) {
            if (!operation.equals("OperationalStatus")) {
                return null;
            }
            String notice = store.operationalNotices.get(op.in("ID"));
            return ModuleGateway.ok(Json.obj("ShowStatus", notice != null, "Header", notice == null ? "" : "Service notice",
                    "LongMessage", notice == null ? "" : notice, "Section4", "", "Section5", ""));
        }
        return switch (operation) {
            case "RegisterUser" -> register(op);
            case "GetAdditionalData" -> additionalData(op);
            default -> null;
        };
    }

    /** Binds the device's push token to the user the RegbrugID names (or the session's). */
    private Reply register(Op op) {
        User user = null;
        String regbrug = op.in("RegbrugID");
        for (User u : store.users.values()) {
            if (regbrug != null && regbrug.equals(u.notificationUserId)) {
                user = u;
            }
        }
        if (user == null) {
            user = store.user(op.userId);
        }
        if (user != null) {
            user.pushToken = op.in("Token");
        }
        return ModuleGateway.ok(Json.obj("DeviceID", op.in("DeviceID"), "Token", op.in("Token"), "ApplicationID", op.in("ApplicationID"),
                "OS", op.in("OS"), "RegBrugerID", user == null ? "" : user.notificationUserId, "AppVersion", op.in("AppVersion"),
                "OSVersion", op.in("OSVersion"), "Language", op.in("Language")));
    }

    /** What a push message (its MessageID = a payment or request id) is about. */
    private Reply additionalData(Op op) {
        String id = op.in("MessageID");
        JsonObject data;
        Payment p = id == null ? null : store.payments.get(id);
        MoneyRequest r = id == null ? null : store.requests.get(id);
        if (p != null) {
            data = Json.obj("Type", "PAYMENT", "PayId", p.id, "Amount", p.amount.toPlainString(), "Currency", p.currency,
                    "FromName", store.displayName(p.senderId, p.merchantId), "Message", p.message);
        } else if (r != null) {
            data = Json.obj("Type", "REQUEST", "PayId", r.id, "Amount", r.amount.toPlainString(), "Currency", r.currency,
                    "FromName", store.displayName(r.requesterId, null), "Message", r.message);
        } else {
            data = Json.obj("Type", "NONE");
        }
        return ModuleGateway.ok(Json.obj("Data", data.toString()));
    }
}
