/*
 * Stands in for the REST gateway's identification services:
 *   user-fullidentificationprocess-restapi/api/v1/signature/request-signature-authorization|validate-signature-authorization
 *       SignatureAuthorizationServiceImpl (an eID signature opens a full-identification process)
 *   user-fullidentificationprocess-restapi/api/v1/document/upload/...   FullIdServiceImpl (passport or ID card, proof of
 *       address at home or abroad; scanned or as a file), state/pending-approval
 *   user-missingaddress-restapi/api/v1/document/address-country-codes|upload/proof-of-address|proof-of-protected-address,
 *   .../signature/request-signature-authorization|validate-signature-authorization
 *       MissingAddressServiceImpl, MissingAddressSignatureAuthorizationServiceImpl
 * A process starts with the user's eID signature, and each upload names it. A scanned passport is checked against
 * the user (112 expired, 113 another person's number), as is a scanned health card (114), whose address becomes the
 * user's. An identity document with a scanned proof of a Danish address raises the identity level to full at once;
 * documents sent as files wait for approval. A missing or protected address sent with its documentation becomes the
 * user's address, pending approval. Codes: 111 the eID code is not the user's, 115 no such process, 116 the person
 * refused to sign at the eID page, 117 the document is missing.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.User;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        Map<String, String> answer = Call.parseQuery(redirect.contains("?") ? redirect.substring(redirect.indexOf('?') + 1) : "");
        if (answer.get("code") == null && answer.get("error") != null) {
            throw ApiException.badRequest("116", "The signing was refused");
        }
        String[] issued = answer.get("code") == null ? null : store.eidCodes.remove(answer.get("code"));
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

    /**
     * A multipart upload: the JSON part "body" names the process (and carries what the document says), the part
     * "file" is the image or file.
     */
    private Reply upload(Call c, String kind, boolean scanned) {
        User me = user(c);
        Map<String, byte[]> parts = parts(c);
        JsonObject body = parts.containsKey("body")
                ? JsonParser.parseString(new String(parts.get("body"), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        String process = Json.str(body, "fullIdentificationProcessId", "missingAddressProcessId");
        List<String> docs = documents(me);
        if (process == null || !docs.contains("process:" + process)) {
            throw ApiException.badRequest("115", "Unknown identification process");
        }
        if (parts.get("file") == null || parts.get("file").length == 0) {
            throw ApiException.badRequest("117", "The document is missing");
        }
        switch (kind) {
            case "identification" -> {
                String expiry = Json.field(body, "passportExpirationDate");
                if (scanned && expiry != null && expiry.matches("\\d{6}")
                        && LocalDate.parse("20" + expiry, DateTimeFormatter.BASIC_ISO_DATE).isBefore(LocalDate.now())) {
                    throw ApiException.badRequest("112", "The passport has expired");
                }
                if (scanned && !digits(Json.field(body, "ssnNumber")).equals(digits(me.ssn))) {
                    throw ApiException.badRequest("113", "The passport is another person's");
                }
            }
            case "address" -> {
                if (scanned) {
                    if (!digits(Json.field(body, "personId")).equals(digits(me.ssn))) {
                        throw ApiException.badRequest("114", "The health card is another person's");
                    }
                    me.addressLine1 = Json.field(body, "addressLine1");
                    me.addressLine2 = Json.field(body, "addressLine2");
                    me.zipCode = Json.field(body, "zip");
                    me.city = Json.field(body, "city");
                    me.country = "DK";
                }
            }
            case "address-abroad" -> me.livingAbroad = true;
            default -> { // a missing or protected address with its documentation
                me.addressLine1 = required(Json.field(body, "address"), "address");
                me.zipCode = Json.field(body, "postalCode");
                me.city = Json.field(body, "city");
                me.country = Json.field(body, "country") == null ? "DK" : Json.field(body, "country");
                me.livingAbroad = !me.country.equals("DK");
            }
        }
        docs.add((scanned ? "scanned:" : "pending:") + kind);
        if (docs.contains("scanned:identification") && docs.contains("scanned:address")) {
            me.idLevel = 3;
        }
        if ("fullid".equals(me.forceIdLevel) && (me.idLevel >= 3 || pending(me))) {
            me.forceIdLevel = null;
        }
        return Reply.ok(Json.obj("pendingApproval", pending(me), "documentId", store.newId("doc"), "size", parts.get("file").length));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** The parts of a multipart form body by name (bytes kept as sent). */
    private static Map<String, byte[]> parts(Call c) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = head < 0 ? null : Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (name != null && name.find()) {
                String content = part.substring(head + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private Reply countries(Call c) {
        user(c);
        String[][] countries = {{"DK", "Danmark"}, {"SE", "Sverige"}, {"NO", "Norge"}, {"FI", "Suomi"}, {"DE", "Deutschland"},
                {"GB", "United Kingdom"}, {"FO", "Føroyar"}, {"GL", "Kalaallit Nunaat"}};
        return Reply.ok(Json.obj("countries", Json.list(List.of(countries), x -> Json.obj("countryCode", x[0], "countryName", x[1])),
                "defaultCountry", Json.obj("countryCode", "DK", "countryName", "Danmark")));
    }
}
