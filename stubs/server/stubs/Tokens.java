// Part of the server stand-in (see PortalServer): the sign-in server's tokens. Access tokens are
// signed JWTs whose payload carries the user's claims and expire; refresh tokens are single-use.
package stubs;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Tokens {
    private final long accessSeconds;
    private final byte[] secret = new byte[32];
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> accessUser = new HashMap<>();
    private final Map<String, String> refreshUser = new HashMap<>();

    Tokens(long accessSeconds) {
        this.accessSeconds = accessSeconds;
        new SecureRandom().nextBytes(secret);
    }

    synchronized JsonObject issue(JsonObject user) {
        String email = user.get("email").getAsString();
        long expiry = System.currentTimeMillis() / 1000 + accessSeconds;
        JsonObject claims = new JsonObject();
        claims.addProperty("email", email);
        claims.add("avatar", user.get("avatar"));
        claims.add("roles", user.get("roles"));
        claims.addProperty("exp", expiry);
        claims.addProperty("jti", UUID.randomUUID().toString());
        String access = jwt(claims);
        String refresh = UUID.randomUUID().toString();
        accessExpiry.put(access, expiry);
        accessUser.put(access, email);
        refreshUser.put(refresh, email);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", accessSeconds);
        return body;
    }

    /** The user a refresh token was issued to; the token is used up. */
    synchronized String useRefreshToken(String refresh) {
        return refreshUser.remove(refresh);
    }

    /** The user of a live bearer token, or null. */
    synchronized String userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String access = authorization.substring("Bearer ".length());
        Long expiry = accessExpiry.get(access);
        if (expiry == null || expiry <= System.currentTimeMillis() / 1000) return null;
        return accessUser.get(access);
    }

    synchronized void expireAll() {
        accessExpiry.replaceAll((token, expiry) -> 0L);
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8));
            return header + "." + payload + "." + encoder.encodeToString(signature);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
