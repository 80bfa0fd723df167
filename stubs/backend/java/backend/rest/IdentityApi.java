/*
 * Stands in for the REST gateway's identification services:
 *   user-fullidentificationprocess-restapi/api/v1/signature/request-signature-authorization|validate-signature-authorization
 *       SignatureAuthorizationServiceImpl (an eID signature opens a full-identification process)
 *   user-fullidentificationprocess-restapi/api/v1/document/upload/...   FullIdServiceImpl (passport or ID card, proof of
 *       address at home or abroad; scanned or as a file), state/pending-approval
 *   user-missingaddress-restapi/api/v1/document/address-country-codes|upload/proof-of-address|proof-of-protected-address,
 *   .../signature/request-signature-authorization|validate-signature-authorization
 *       MissingAddressServiceImpl, MissingAddressSignatureAuthorizationServiceImpl
 * An identity document with a scanned proof of a Danish address raises the identity level to full
 * at once; documents sent as files wait for approval. Code 111: the eID code is not valid.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class IdentityApi extends Feature {

    private static final String FULL = "user-fullidentificationprocess-restapi/api/v1/";
    private static final String MISSING = "user-missingaddress-restapi/api/v1/";

    IdentityApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.post(FULL + "signature/request-signature-authorization", c -> requestSignature(c, "fullid"))
                .post(FULL + "signature/validate-signature-authorization", c -> validateSignature(c, "fullid"))
                .post(FULL + "document/upload/proof-of-identification/scanned", c -> upload(c, "identification", true))
                .post(FULL + "document/upload/proof-of-identification/file", c -> upload(c, "identification", false))
                .post(FULL + "document/upload/proof-of-address-domestic/scanned", c -> upload(c, "address", true))
                .post(FULL + "document/upload/proof-of-address-domestic/file", c -> upload(c, "address", false))
                .post(FULL + "document/upload/proof-of-address-abroad/file", c -> upload(c, "address-abroad", false))
                .get(FULL + "state/pending-approval", c -> Reply.ok(Json.obj("pendingApproval", pending(user(c)))))
                .get(MISSING + "document/address-country-codes", this::countries)
                .post(MISSING + "document/upload/proof-of-address", c -> upload(c, "missing-address", false))
                .post(MISSING + "document/upload/proof-of-protected-address", c -> upload(c, "protected-address", false))
                .get(MISSING + "signature/request-signature-authorization", c -> requestSignature(c, "missingaddress"))
                .post(MISSING + "signature/validate-signature-authorization", c -> validateSignature(c, "missingaddress"));
    }

    private Reply requestSignature(Call c, String callback) {
        User me = user(c);
        String base = c.base();
        String url = base + "eid/authorize?state=" + store.newId("state") + "&user=" + me.id
                + "&redirect_uri=" + URLEncoder.encode("mobilepay://callbackurl_" + callback, StandardCharsets.UTF_8);
        return Reply.ok(Json.obj("authorizeUrl", url));
    }

    private Reply validateSignature(Call c, String process) {
        User me = user(c);
        String redirect = required(Json.field(c.jsonObject(), "redirectUri"), "redirectUri");
        String code = Call.parseQuery(redirect.contains("?") ? redirect.substring(redirect.indexOf('?') + 1) : "").get("code");
        String[] issued = code == null ? null : store.eidCodes.remove(code);
        if (issued == null || !issued[0].equals(me.id)) {
            throw ApiException.badRequest("111", "The signature is not valid");
        }
        String id = store.newId(process);
        documents(me).add("process:" + id);
        return process.equals("fullid")
                ? Reply.ok(Json.obj("fullIdentificationProcessId", id, "livingAbroad", me.livingAbroad))
                : Reply.ok(Json.obj("missingAddressProcessId", id));
    }

    private List<String> documents(User me) {
        return store.documents.computeIfAbsent(me.id, k -> new ArrayList<>());
    }

    private boolean pending(User me) {
        return documents(me).stream().anyMatch(d -> d.startsWith("pending:"));
    }

    /** A multipart upload (JSON part + the image or file); an empty body is refused (code 114). */
    private Reply upload(Call c, String kind, boolean scanned) {
        User me = user(c);
        if (c.body.length == 0) {
            throw ApiException.badRequest("114", "The document is missing");
        }
        List<String> docs = documents(me);
        docs.add((scanned ? "scanned:" : "pending:") + kind);
        boolean hasIdentity = docs.contains("scanned:identification") || docs.contains("pending:identification");
        boolean scannedAddress = docs.contains("scanned:address");
        if (kind.equals("address-abroad")) {
            me.livingAbroad = true;
        }
        if (kind.equals("missing-address") || kind.equals("protected-address")) {
            me.addressLine1 = me.addressLine1 == null ? "Address on file" : me.addressLine1;
        }
        if (hasIdentity && scannedAddress && docs.contains("scanned:identification")) {
            me.idLevel = 3;
        }
        return Reply.ok(Json.obj("pendingApproval", pending(me), "documentId", store.newId("doc"), "size", c.body.length));
    }

    private Reply countries(Call c) {
        user(c);
        String[][] countries = {{"DK", "Danmark"}, {"SE", "Sverige"}, {"NO", "Norge"}, {"FI", "Suomi"}, {"DE", "Deutschland"},
                {"GB", "United Kingdom"}, {"FO", "Føroyar"}, {"GL", "Kalaallit Nunaat"}};
        return Reply.ok(Json.obj("countries", Json.list(List.of(countries), x -> Json.obj("countryCode", x[0], "code", x[0], "name", x[1])),
                "countryCodes", Json.list(List.of(countries), x -> Json.of(x[0]))));
    }
}
