// Part of the stand-in for the shop's backend server (see ShopBackend): request routing, request
// parameters, the caller's token and the JSON answers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes "METHOD path/{param}/..." patterns to handlers. Paths are matched relative to the web
 * service root: a request path starting with ShopBackend.WEBSERVICE_ROOT loses that root and the
 * site segment after it ("/rest/v2/shop/users/current" is matched as "users/current"); any other
 * path is matched without its leading slash ("/authorizationserver/oauth/token"); a single
 * segment below the root is a path without a site ("/rest/v2/logout" as "logout").
 */
public final class Router implements HttpHandler {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Answers a call; returns a JsonElement, a String (sent as it stands; as HTML when it starts with "<") or null (empty object). */
    public interface Handler {
        Object handle(Call call);
    }

    /** An error answer in the web services' shape: {"errors":[{"type":..,"message":..}]}. */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final String type;
        public final JsonObject body;

        public ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
            JsonObject error = new JsonObject();
            error.addProperty("type", type);
            error.addProperty("message", message);
            JsonArray errors = new JsonArray();
            errors.add(error);
            body = new JsonObject();
            body.add("errors", errors);
        }

        /** An OAuth error ({"error":..,"error_description":..}, with type and message as well). */
        public static ApiError oauth(int status, String error, String description) {
            ApiError e = new ApiError(status, error, description);
            e.body.addProperty("error", error);
            e.body.addProperty("error_description", description);
            e.body.addProperty("type", error);
            e.body.addProperty("message", description);
            return e;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        /** Fills params and returns the number of literal segments, or -1 when the path doesn't fit. */
        int match(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return -1;
            }
            int literals = 0;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (s.equals(path[i])) {
                    literals++;
                } else {
                    return -1;
                }
            }
            return literals;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    public Router(Store store) {
        this.store = store;
    }

    /** Registers a handler, e.g. on("GET", "users/{userId}/carts/{cartId}", handler). */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** One request of a handler: path parameters, query/body parameters, body, token. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, List<String>> params;
        public final JsonElement body;
        public final String token;
        public final Store store;
        /** The site segment of a web service path ("shop-de"), or null outside the sites. */
        public final String site;

        Call(String method, String path, Map<String, String> pathParams, Map<String, List<String>> params, JsonElement body, String token, Store store, String site) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.params = params;
            this.body = body;
            this.token = token;
            this.store = store;
            this.site = site;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        /** The first value of a query, form or JSON body parameter, or null. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** Every value of a parameter, also "a,b" lists and repeated fields. */
        public List<String> params(String name) {
            List<String> out = new ArrayList<>();
            List<String> values = params.get(name);
            if (values != null) {
                for (String v : values) {
                    for (String part : v.split(",")) {
                        if (!part.trim().isEmpty()) {
                            out.add(part.trim());
                        }
                    }
                }
            }
            return out;
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The session of the bearer token, or null. */
        public Store.Session session() {
            return store.session(token);
        }

        /**
         * The user a "users/{userId}/..." path names: null for "anonymous"; for "current", an
         * email or uid, the token's user, who must be the one named.
         */
        public Store.User user(String userId) {
            if ("anonymous".equalsIgnoreCase(userId)) {
                return null;
            }
            Store.Session session = session();
            if (session == null) {
                throw token == null ? new ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource")
                        : new ApiError(401, "InvalidTokenError", "Invalid access token: " + token);
            }
            if (session.uid == null) {
                throw new ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource");
            }
            Store.User user = store.user(session.uid);
            if (!"current".equalsIgnoreCase(userId) && !user.uid.equalsIgnoreCase(userId)) {
                throw new ApiError(403, "ForbiddenError", "Access is denied");
            }
            return user;
        }

        /** The user of the {userId} path parameter; anonymous is refused. */
        public Store.User requireUser() {
            Store.User user = user(path("userId"));
            if (user == null) {
                throw new ApiError(401, "UnauthorizedError", "Full authentication is required to access this resource");
            }
            return user;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            String[] path = relativePath(rawPath);
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = readBody(exchange.getRequestBody(), contentType, params);
            String token = null;
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = authorization.substring(7).trim();
            }
            Route found = null;
            Map<String, String> foundParams = null;
            int best = -1;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> pathParams = new LinkedHashMap<>();
                int score = route.match(path, pathParams);
                if (score < 0) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equals(method) && score > best) {
                    best = score;
                    found = route;
                    foundParams = pathParams;
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "MethodNotAllowedError", method + " is not supported on " + rawPath)
                        : new ApiError(404, "UnknownResourceError", "No resource at " + rawPath);
            }
            Wire.SITE.set(site(rawPath));
            Object result = found.handler.handle(new Call(method, String.join("/", path), foundParams, params, body, token, store, site(rawPath)));
            answer = result == null ? "{}" : result instanceof String ? (String) result : GSON.toJson((JsonElement) result);
        } catch (ApiError e) {
            status = e.status;
            answer = GSON.toJson(e.body);
            if (status == 404 || status == 405) {
                // A path the stand-in doesn't serve: said on the console, so a run shows what the app asked for.
                System.err.println("[backend] " + status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e.getMessage());
            }
        } catch (RuntimeException e) {
            System.err.println("[backend] 500 " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": " + e);
            status = 500;
            answer = GSON.toJson(new ApiError(500, "ServerError", String.valueOf(e)).body);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("<") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The site segment after the web service root, when a path follows it. */
    static String site(String rawPath) {
        if (!rawPath.startsWith(ShopBackend.WEBSERVICE_ROOT)) {
            return null;
        }
        String p = rawPath.substring(ShopBackend.WEBSERVICE_ROOT.length());
        int slash = p.indexOf('/');
        return slash < 0 ? null : URLDecoder.decode(p.substring(0, slash), StandardCharsets.UTF_8);
    }

    /** The decoded path segments below the web service root (and its site segment). */
    static String[] relativePath(String rawPath) {
        String p = rawPath;
        if (p.startsWith(ShopBackend.WEBSERVICE_ROOT)) {
            p = p.substring(ShopBackend.WEBSERVICE_ROOT.length());
            int slash = p.indexOf('/');
            // A single segment is a path without a site ("/rest/v2/logout").
            p = slash < 0 ? p : p.substring(slash + 1);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        String[] segments = p.split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        return segments;
    }

    static void parseQuery(String raw, Map<String, List<String>> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /**
     * Reads a JSON or form body. The members of a JSON object and the fields of a form join the
     * parameters; the parsed JSON is returned (null for a form or an empty body).
     */
    static JsonElement readBody(InputStream in, String contentType, Map<String, List<String>> params) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        boolean json = (contentType != null && contentType.contains("json")) || text.startsWith("{") || text.startsWith("[");
        if (!json) {
            parseQuery(text, params);
            return null;
        }
        JsonElement element = JsonParser.parseString(text);
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                JsonElement value = member.getValue();
                if (value.isJsonPrimitive()) {
                    params.computeIfAbsent(member.getKey(), k -> new ArrayList<>()).add(value.getAsString());
                } else if (value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) {
                        if (item.isJsonPrimitive()) {
                            params.computeIfAbsent(member.getKey(), k -> new ArrayList<>()).add(item.getAsString());
                        }
                    }
                }
            }
        }
        return element;
    }
}
