/*
 * Part of the local backend replacement (stubs/backend): the access tokens the token service
 * issues (RS256 JWS with the key id of the JWKS) and their check when the REST gateway receives
 * one as a bearer token; the refresh tokens it hands out with them.
 */
package backend.token;

import backend.state.Model.User;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.lang.JoseException;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tokens {

    public static final int LIFETIME_SECONDS = 3600;

    public record Refresh(String userId, List<String> scopes, String clientId) {
    }

    private final Keys keys;
    private final Map<String, Refresh> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Tokens(Keys keys) {
        this.keys = keys;
    }

    public Keys keys() {
        return keys;
    }

    /** A signed access token for the user; issuer is the token service's URL ("http://localhost:8180/private/"). */
    public String accessToken(User user, String issuer, List<String> scopes, String clientId, List<String> amr) {
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(issuer);
        claims.setAudience(issuer + "resources");
        claims.setSubject(user.id);
        claims.setClaim("client_id", clientId);
        claims.setStringListClaim("scope", scopes);
        claims.setStringListClaim("amr", amr);
        claims.setClaim("idp", issuer);
        claims.setClaim("phone_number", user.phone);
        claims.setClaim("name", user.name);
        claims.setClaim("id_level", user.idLevel);
        claims.setIssuedAtToNow();
        claims.setNotBeforeMinutesInThePast(1);
        claims.setClaim("auth_time", claims.getClaimValue("iat"));
        claims.setExpirationTimeMinutesInTheFuture(LIFETIME_SECONDS / 60f);
        claims.setGeneratedJwtId();
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(keys.privateKey);
        jws.setKeyIdHeaderValue(Keys.KID);
        jws.setHeader("typ", "JWT");
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        try {
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
    }

    public String refreshToken(User user, List<String> scopes, String clientId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        refreshTokens.put(token, new Refresh(user.id, scopes, clientId));
        return token;
    }

    /** Takes a refresh token: it is used once and replaced by the next one. */
    public Refresh redeem(String refreshToken) {
        return refreshToken == null ? null : refreshTokens.remove(refreshToken);
    }

    /** How the user signed in for a bearer token this service signed ("password", "otp", "refresh" ...); empty otherwise. */
    public List<String> amr(String bearer) {
        try {
            JwtConsumer consumer = new JwtConsumerBuilder()
                    .setVerificationKey(keys.certificate.getPublicKey())
                    .setSkipDefaultAudienceValidation()
                    .setAllowedClockSkewInSeconds(60)
                    .build();
            return consumer.processToClaims(bearer).getStringListClaimValue("amr");
        } catch (Exception e) {
            return List.of();
        }
    }

    /** The user id ("sub") of a bearer token this service signed and that has not expired; null otherwise. */
    public String subject(String bearer) {
        if (bearer == null || bearer.isEmpty()) {
            return null;
        }
        JwtConsumer consumer = new JwtConsumerBuilder()
                .setVerificationKey(keys.certificate.getPublicKey())
                .setSkipDefaultAudienceValidation()
                .setRequireSubject()
                .setRequireExpirationTime()
                .setAllowedClockSkewInSeconds(60)
                .build();
        try {
            return consumer.processToClaims(bearer).getSubject();
        } catch (Exception e) {
            return null;
        }
    }
}
