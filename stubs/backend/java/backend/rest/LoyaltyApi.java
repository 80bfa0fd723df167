/*
 * Stands in for the REST gateway's loyalty-membership service (LoyaltyMembershipsServiceImpl),
 * loyalty-memberships/api/v1:
 *   GET    memberships                            every programme, with the user's member number where they are a member
 *   POST   memberships {loyaltyProgramId, loyaltyToken}   join
 *   PUT    memberships {loyaltyProgramId, loyaltyToken}   change the member number
 *   DELETE memberships/programs/{loyaltyProgramId}        leave
 * Shop payments earn points on the membership of the shop's programme (Store.earnPoints).
 * Codes: 601 the member number does not fit the programme, 602 unknown programme, 605 already a
 * member, 701 not a member.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.LoyaltyMembership;
import backend.state.Model.LoyaltyProgram;
import backend.state.Model.Merchant;
import backend.state.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LoyaltyApi extends Feature {

    private static final String BASE = "loyalty-memberships/api/v1/";

    LoyaltyApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get(BASE + "memberships", this::list)
                .post(BASE + "memberships", this::join)
                .put(BASE + "memberships", this::change)
                .delete(BASE + "memberships/programs/{id}", this::leave);
    }

    private Reply list(Call c) {
        User me = user(c);
        JsonArray list = new JsonArray();
        for (LoyaltyProgram p : store.loyaltyPrograms.values()) {
            LoyaltyMembership m = store.membership(me.id, p.id);
            Merchant merchant = store.merchants.get(p.merchantId);
            list.add(Json.obj(
                    "loyaltyProgramId", p.id,
                    "loyaltyToken", m == null ? null : m.memberNumber,
                    "name", p.name,
                    "tokenRegEx", p.tokenRegEx,
                    "tokenFormatDescription", p.tokenFormatDescription,
                    "keyboardType", p.keyboardType,
                    "link", "http://localhost/loyalty/" + p.id,
                    "linkText", "About " + p.name,
                    "description", p.description + (m == null ? "" : " - you have " + m.points + " points")
                            + " (" + merchant.name + ")",
                    "isEditable", true,
                    "points", m == null ? null : m.points));
        }
        return Reply.ok(list);
    }

    private LoyaltyProgram program(JsonObject body) {
        String id = required(Json.field(body, "loyaltyProgramId"), "loyaltyProgramId");
        LoyaltyProgram p = store.loyaltyPrograms.get(id);
        if (p == null) {
            throw ApiException.badRequest("602", "Unknown loyalty programme " + id);
        }
        return p;
    }

    private String token(LoyaltyProgram p, JsonObject body) {
        String token = Json.field(body, "loyaltyToken");
        if (token == null || !token.matches(p.tokenRegEx)) {
            throw ApiException.badRequest("601", "The member number must be " + p.tokenFormatDescription);
        }
        return token;
    }

    private Reply join(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        LoyaltyProgram p = program(body);
        if (store.membership(me.id, p.id) != null) {
            throw ApiException.conflict("605", "Already a member of " + p.name);
        }
        LoyaltyMembership m = new LoyaltyMembership();
        m.id = store.newId("lm");
        m.userId = me.id;
        m.programId = p.id;
        m.memberNumber = token(p, body);
        m.createdAt = store.now();
        store.memberships.put(m.id, m);
        return Reply.noContent();
    }

    private Reply change(Call c) {
        User me = user(c);
        JsonObject body = c.jsonObject();
        LoyaltyProgram p = program(body);
        LoyaltyMembership m = store.membership(me.id, p.id);
        if (m == null) {
            throw ApiException.badRequest("701", "Not a member of " + p.name);
        }
        m.memberNumber = token(p, body);
        return Reply.noContent();
    }

    private Reply leave(Call c) {
        User me = user(c);
        LoyaltyMembership m = store.membership(me.id, c.param("id"));
        if (m == null) {
            throw ApiException.badRequest("701", "Not a member");
        }
        store.memberships.remove(m.id);
        return Reply.noContent();
    }
}
