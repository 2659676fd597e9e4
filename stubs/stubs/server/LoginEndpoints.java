// Part of the stand-in for the shop's backend server (see ShopBackend): login (OAuth-style tokens
// for user and password, refresh and anonymous client tokens, customer-care login, logout) and the
// user's own data.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Endpoints:
 * POST /authorizationserver/oauth/token   grant_type=password (username, password) | refresh_token
 *                                         (refresh_token) | client_credentials -> {access_token,
 *                                         token_type, refresh_token, expires_in, scope}; a bad
 *                                         password gives 400 {error:"invalid_grant", ...}
 * POST /authorizationserver/oauth/revoke  token=...                 ends the token's session
 *                                         (a user with a second factor also sends the code in
 *                                         the username's mfaAuthenticationCode, see AccountEndpoints)
 * POST logout (below the web service root, no site)  token=...   the same as revoke
 * POST cclogin, POST login/cc             email, employeeId, employeePassword, customerId -> token
 * GET  users/{userId}                     User ("current", the user's email, or "anonymous": 401)
 * PUT  users/{userId}                     firstName, lastName, titleCode -> User
 * PUT  users/{userId}/password            {userId, password}: the new password
 * POST users                              registration: email|login, password, firstName, lastName -> User
 * POST firebasetokens/register/{token}, POST firebasetokens/unregister/{token}
 */
public final class LoginEndpoints {

    private LoginEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", ShopBackend.TOKEN_PATH.substring(1), LoginEndpoints::token);
        router.on("POST", ShopBackend.REVOKE_PATH.substring(1), call -> {
            call.store.revoke(call.param("token", call.token));
            return null;
        });
        router.on("POST", "logout", call -> {
            call.store.revoke(call.param("token", call.token));
            return null;
        });
        router.on("POST", "cclogin", LoginEndpoints::customerCareLogin);
        router.on("POST", "login/cc", LoginEndpoints::customerCareLogin);
        router.on("GET", "users/{userId}", call -> Wire.user(call.store, call.requireUser()));
        router.on("PUT", "users/{userId}", LoginEndpoints::updateUser);
        router.on("PUT", "users/{userId}/password", LoginEndpoints::updatePassword);
        router.on("POST", "users", LoginEndpoints::registerUser);
        router.on("POST", "firebasetokens/register/{pushToken}", call -> {
            synchronized (call.store) {
                if (!call.store.pushTokens.contains(call.path("pushToken"))) {
                    call.store.pushTokens.add(call.path("pushToken"));
                }
            }
            return null;
        });
        router.on("POST", "firebasetokens/unregister/{pushToken}", call -> {
            synchronized (call.store) {
                call.store.pushTokens.remove(call.path("pushToken"));
            }
            return null;
        });
    }

    static JsonObject tokenResponse(Store store, Store.Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", session.accessToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", session.refreshToken);
        o.addProperty("expires_in", store.tokenLifetimeSeconds);
        o.addProperty("scope", session.uid == null ? "basic" : "basic openid");
        return o;
    }

    private static Object token(Router.Call call) {
        String grantType = call.param("grant_type", "");
        Store store = call.store;
        switch (grantType) {
            case "password": {
                // The username is an email, or a JSON object with email (and customerId).
                String username = call.param("username", "").trim();
                String email = username;
                String customerId = null;
                String mfaCode = null;
                if (username.startsWith("{")) {
                    JsonObject fields = JsonParser.parseString(username).getAsJsonObject();
                    email = Store.str(fields, "email", "");
                    customerId = Store.str(fields, "customerId", null);
                    mfaCode = Store.str(fields, "mfaAuthenticationCode", null);
                }
                Store.User user = store.authenticate(email, call.param("password", ""));
                if (user == null || (customerId != null && !customerId.isEmpty() && !customerId.equals(user.customerId))) {
                    throw Router.ApiError.oauth(400, "invalid_grant", "Bad credentials");
                }
                AccountEndpoints.checkMfaCode(store, user, mfaCode);
                return tokenResponse(store, store.newSession(user.uid));
            }
            case "refresh_token": {
                Store.Session session = store.refresh(call.param("refresh_token"));
                if (session == null) {
                    throw Router.ApiError.oauth(400, "invalid_grant", "Invalid refresh token");
                }
                return tokenResponse(store, session);
            }
            case "client_credentials":
                return tokenResponse(store, store.newSession(null));
            default:
                throw Router.ApiError.oauth(400, "unsupported_grant_type", "Unsupported grant type: " + grantType);
        }
    }

    /** An employee logs in for a customer: the token is the customer's. */
    private static Object customerCareLogin(Router.Call call) {
        Store store = call.store;
        Store.User user = store.user(call.param("email"));
        if (!store.authenticateEmployee(call.param("employeeId"), call.param("employeePassword")) || user == null
                || (call.param("customerId") != null && !call.param("customerId").equals(user.customerId))) {
            throw Router.ApiError.oauth(400, "invalid_grant", "Bad credentials");
        }
        return tokenResponse(store, store.newSession(user.uid));
    }

    private static Object updateUser(Router.Call call) {
        Store.User user = call.requireUser();
        synchronized (call.store) {
            user.firstName = call.param("firstName", user.firstName);
            user.lastName = call.param("lastName", user.lastName);
            user.titleCode = call.param("titleCode", user.titleCode);
        }
        return Wire.user(call.store, user);
    }

    private static Object updatePassword(Router.Call call) {
        Store.User user = call.requireUser();
        String next = call.param("password", "");
        synchronized (call.store) {
            if (next.isEmpty()) {
                throw new Router.ApiError(400, "ValidationError", "New password is empty");
            }
            user.password = next;
        }
        return null;
    }

    private static Object registerUser(Router.Call call) {
        String email = call.param("email", call.param("login", call.param("uid", "")));
        String password = call.param("password", "");
        if (!email.contains("@") || password.isEmpty()) {
            throw new Router.ApiError(400, "ValidationError", "Email and password are required");
        }
        if (call.param("passwordAgain") != null && !password.equals(call.param("passwordAgain"))) {
            throw new Router.ApiError(400, "ValidationError", "The passwords differ");
        }
        Store.User user = call.store.register(email, password, call.param("firstName", ""), call.param("lastName", ""), call.param("titleCode"));
        if (user == null) {
            throw new Router.ApiError(400, "DuplicateUidError", "User " + email + " already exists");
        }
        return Wire.user(call.store, user);
    }
}
