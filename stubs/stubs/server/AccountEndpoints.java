// Part of the stand-in for the shop's backend server (see ShopBackend): the account screens:
// forgotten password (a one-time password), registration, one-time password change, closing the
// account, the login's second factor (a code) and the newsletter.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints (relative to the web service root):
 * PUT  forgottenpasswords/{userId}        gives the user a one-time password to log in with; after
 *                                         that login the user's passwordMustBeChanged is true
 * PUT  users/{userId}/oneTimePassword     {password} -> the password, the one-time one ends
 * PUT  users/{userId}/close               closes the account (user and sessions go)
 * PUT  users/{userId}/verifyOwnOrder      ?verifyOwnOrder=true|false
 * POST registrations                      the registration form (email, password, passwordAgain,
 *                                         firstName, lastName, ...) -> {valid, errorsMap, correctedModels}; with the
 *                                         rule set's dqsCheckOnRegistration a postal code whose town in the data
 *                                         file's postalTowns differs is answered invalid with that town as a correction; with
 *                                         contactAsShippingAddress=false the delivery* fields make a second address
 * GET  genders                          GenderData {genders:[{code, salutation}]} (the users' titleCode)
 * GET  customerrulesets/b2b                the registration form's rules (CustomerRuleSet: per field
 *                                         VISIBLE, MANDATORY or GONE) from the data file's content
 * POST mfa/resend                         userId|email -> a new login code for that user
 * GET  newsletter/interests               {interests:[title]}
 * GET  newsletter/recipient               the user's subscription {email, gender, firstname, lastname,
 *                                         companyName, customerNumber, interests, recipientFound}; a
 *                                         visitor's is empty (recipientFound false)
 * POST newsletter/register, PUT newsletter/update   the subscription {email, firstname, lastname,
 *                                         salutation, companyName, customerNumber, interests} -> {email, registered}
 * A user with "mfa": true in the data file logs in in two steps: the password grant without a code
 * (or with a wrong one) is refused with error "mfa_required" and a new code is made (Store.User.mfaCode);
 * the grant with that code in the username's mfaAuthenticationCode succeeds.
 */
public final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    public static void register(Router router) {
        router.on("PUT", "forgottenpasswords/{userId}", AccountEndpoints::forgottenPassword);
        router.on("PUT", "users/{userId}/oneTimePassword", AccountEndpoints::replaceOneTimePassword);
        router.on("PUT", "users/{userId}/close", call -> {
            call.store.removeUser(call.requireUser());
            return null;
        });
        router.on("PUT", "users/{userId}/verifyOwnOrder", call -> {
            Store.User user = call.requireUser();
            synchronized (call.store) {
                user.verifyOwnOrder = Boolean.parseBoolean(call.param("verifyOwnOrder", "false"));
            }
            return null;
        });
        router.on("POST", "registrations", AccountEndpoints::registration);
        router.on("GET", "genders", call -> {
            JsonObject o = new JsonObject();
            o.add("genders", call.store.content.has("genders") ? call.store.content.get("genders").deepCopy() : new JsonArray());
            return o;
        });
        router.on("GET", "customerrulesets/b2b", call -> call.store.content.has("customerRuleSet")
                ? call.store.content.getAsJsonObject("customerRuleSet") : new JsonObject());
        router.on("POST", "mfa/resend", AccountEndpoints::resendMfaCode);
        router.on("GET", "newsletter/interests", call -> {
            JsonObject o = new JsonObject();
            o.add("interests", strings(interests(call.store)));
            return o;
        });
        router.on("GET", "newsletter/recipient", AccountEndpoints::recipient);
        router.on("POST", "newsletter/register", AccountEndpoints::subscribe);
        router.on("PUT", "newsletter/update", AccountEndpoints::subscribe);
    }

    /**
     * The second factor of a password login: passes for a user without it and for the code sent
     * last; otherwise a new code is made and the login is refused with "mfa_required".
     */
    static void checkMfaCode(Store store, Store.User user, String code) {
        synchronized (store) {
            if (!user.mfa) {
                return;
            }
            if (code != null && code.equalsIgnoreCase(user.mfaCode)) {
                user.mfaCode = null;
                return;
            }
            user.mfaCode = newCode(4, "0123456789");
        }
        throw Router.ApiError.oauth(400, "mfa_required", code == null || code.isEmpty()
                ? "Please enter the code we sent to " + user.uid
                : "The code is not correct. We sent a new one to " + user.uid);
    }

    private static String newCode(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return b.toString();
    }

    private static Object forgottenPassword(Router.Call call) {
        Store.User user = call.store.user(call.path("userId"));
        if (user == null) {
            throw new Router.ApiError(400, "UnknownIdentifierError", "Cannot find user with uid '" + call.path("userId") + "'");
        }
        synchronized (call.store) {
            user.oneTimePassword = newCode(8, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
        }
        return null;
    }

    private static Object replaceOneTimePassword(Router.Call call) {
        Store.User user = call.requireUser();
        String next = call.param("password", "");
        if (next.isEmpty()) {
            throw new Router.ApiError(400, "ValidationError", "New password is empty");
        }
        synchronized (call.store) {
            user.password = next;
            user.oneTimePassword = null;
            user.passwordMustBeChanged = false;
        }
        return null;
    }

    /** Field errors are keyed by the form field (the tag of its view); a valid form makes the user. */
    private static Object registration(Router.Call call) {
        String email = call.param("email", call.param("login", "")).trim().toLowerCase();
        String password = call.param("password", "");
        JsonObject errors = new JsonObject();
        if (!email.contains("@")) {
            errors.addProperty("email", "Please enter a valid email address");
        } else if (call.store.user(email) != null) {
            errors.addProperty("email", "The email address " + email + " is already registered");
        }
        String emailAgain = call.param("emailRepitition");
        if (emailAgain != null && !emailAgain.trim().equalsIgnoreCase(email)) {
            errors.addProperty("emailRepitition", "The email addresses differ");
        }
        if (call.param("passwordAgain") != null && !password.equals(call.param("passwordAgain"))) {
            errors.addProperty("passwordAgain", "The passwords differ");
        }
        if (call.param("lastName", "").trim().isEmpty()) {
            errors.addProperty("lastName", "Please enter your last name");
        }
        JsonObject o = new JsonObject();
        JsonArray corrections = errors.size() == 0 ? addressCorrections(call) : new JsonArray();
        if (errors.size() == 0 && corrections.size() == 0) {
            // Without a password (a registration request) the user logs in after a forgotten-password mail.
            Store.User user = call.store.register(email, password.isEmpty() ? newCode(16, "abcdefghijkmnpqrstuvwxyz23456789") : password,
                    call.param("firstName", ""), call.param("lastName", ""), call.param("titleCode", call.param("genderCode")));
            if (user == null) {
                errors.addProperty("email", "The email address " + email + " is already registered");
            } else {
                synchronized (call.store) {
                    user.customerId = call.param("customerId");
                    if (!call.param("postalCode", "").isEmpty()) {
                        JsonObject address = new JsonObject();
                        address.addProperty("id", user.uid + "-1");
                        address.addProperty("companyName", call.param("companyName"));
                        address.addProperty("street", call.param("street"));
                        address.addProperty("postalCode", call.param("postalCode"));
                        address.addProperty("town", call.param("town"));
                        address.addProperty("defaultAddress", true);
                        user.addresses.add(address);
                    }
                    // Another delivery address than the company's (the form's switch off).
                    if ("false".equals(call.param("contactAsShippingAddress")) && !call.param("deliveryPostalCode", "").isEmpty()) {
                        JsonObject delivery = new JsonObject();
                        delivery.addProperty("id", user.uid + "-2");
                        delivery.addProperty("companyName", call.param("deliveryName"));
                        delivery.addProperty("street", call.param("deliveryStreet"));
                        delivery.addProperty("postalCode", call.param("deliveryPostalCode"));
                        delivery.addProperty("town", call.param("deliveryTown"));
                        user.addresses.add(delivery);
                    }
                }
            }
        }
        o.addProperty("valid", errors.size() == 0 && corrections.size() == 0);
        o.add("errorsMap", errors);
        o.add("correctedModels", corrections);
        return o;
    }

    /**
     * The address check of a shop whose rule set has dqsCheckOnRegistration: a postal code the data
     * file's postalTowns knows with another town gives the entry with that town as a correction. A
     * second run (the user chose an address) is not checked again.
     */
    private static JsonArray addressCorrections(Router.Call call) {
        JsonArray out = new JsonArray();
        JsonObject rules = call.store.content.getAsJsonObject("customerRuleSet");
        JsonObject towns = call.store.content.getAsJsonObject("postalTowns");
        String postalCode = call.param("postalCode", "").trim();
        if (rules == null || !rules.has("dqsCheckOnRegistration") || !rules.get("dqsCheckOnRegistration").getAsBoolean()
                || "true".equals(call.param("secondRun")) || towns == null || !towns.has(postalCode)
                || towns.get(postalCode).getAsString().equalsIgnoreCase(call.param("town", "").trim())) {
            return out;
        }
        JsonObject corrected = new JsonObject();
        String[][] fields = {{"companyName", "companyName"}, {"firstname", "firstName"}, {"lastname", "lastName"},
                {"street", "street"}, {"department", "department"}, {"vatId", "vatId"}, {"additionalVatId", "additionalVatId"},
                {"fax", "fax"}, {"mobile", "mobile"}, {"birthday", "birthday"}};
        for (String[] f : fields) {
            corrected.addProperty(f[0], call.param(f[1]));
        }
        corrected.addProperty("postalCode", postalCode);
        corrected.addProperty("city", towns.get(postalCode).getAsString());
        out.add(corrected);
        return out;
    }

    private static Object resendMfaCode(Router.Call call) {
        Store.User user = call.store.user(call.param("userId", call.param("email", call.param("uid"))));
        if (user == null) {
            throw new Router.ApiError(400, "UnknownIdentifierError", "Unknown user");
        }
        synchronized (call.store) {
            if (user.mfa) {
                user.mfaCode = newCode(4, "0123456789");
            }
        }
        return null;
    }

    private static List<String> interests(Store store) {
        if (!store.newsletterInterests.isEmpty()) {
            return store.newsletterInterests;
        }
        List<String> defaults = new ArrayList<>();
        defaults.add("Tools");
        defaults.add("Workwear");
        defaults.add("Chemicals");
        defaults.add("Fixings");
        return defaults;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static Object recipient(Router.Call call) {
        Store.Session session = call.session();
        Store.User user = session == null || session.uid == null ? null : call.store.user(session.uid);
        if (user == null) {
            // A visitor is no recipient yet: the form starts empty with every interest to choose.
            JsonObject o = new JsonObject();
            o.add("interests", new JsonArray());
            o.addProperty("recipientFound", false);
            return o;
        }
        synchronized (call.store) {
            JsonObject stored = call.store.newsletterRecipients.get(user.uid);
            if (stored != null) {
                JsonObject o = stored.deepCopy();
                o.addProperty("recipientFound", true);
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", user.uid);
        o.addProperty("gender", user.titleCode);
        o.addProperty("firstname", user.firstName);
        o.addProperty("lastname", user.lastName);
        o.addProperty("companyName", (String) null);
        o.addProperty("customerNumber", user.customerId);
        o.add("interests", new JsonArray());
        o.addProperty("recipientFound", false);
        return o;
    }

    /** The code of the gender whose salutation the form chose (the form sends the salutation). */
    static String genderCode(Store store, String salutation) {
        JsonElement genders = store.content.get("genders");
        if (salutation != null && genders != null && genders.isJsonArray()) {
            for (JsonElement g : genders.getAsJsonArray()) {
                if (salutation.equals(Store.str(g.getAsJsonObject(), "salutation", null))) {
                    return Store.str(g.getAsJsonObject(), "code", salutation);
                }
            }
        }
        return salutation;
    }

    /** Registers or updates the subscription of the email given (the user's own when logged in). */
    private static Object subscribe(Router.Call call) {
        Store.Session session = call.session();
        Store.User user = session == null || session.uid == null ? null : call.store.user(session.uid);
        String email = call.param("email", user != null ? user.uid : "").trim().toLowerCase();
        if (!email.contains("@")) {
            throw new Router.ApiError(400, "ValidationError", "Please enter a valid email address");
        }
        JsonObject body = call.bodyObject();
        JsonObject r = new JsonObject();
        r.addProperty("email", email);
        r.addProperty("gender", genderCode(call.store, call.param("salutation")));
        r.addProperty("firstname", call.param("firstname"));
        r.addProperty("lastname", call.param("lastname"));
        r.addProperty("companyName", call.param("companyName"));
        r.addProperty("customerNumber", call.param("customerNumber"));
        JsonArray chosen = new JsonArray();
        JsonElement given = body.get("interests");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (interests(call.store).contains(e.getAsString())) {
                    chosen.add(e.getAsString());
                }
            }
        }
        r.add("interests", chosen);
        synchronized (call.store) {
            call.store.newsletterRecipients.put(email, r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", email);
        o.addProperty("registered", true);
        return o;
    }
}
