// Part of the stand-in for the shop's backend server (see ShopBackend): the customer service
// contacts (service center) of the data file's "customerServices" (CustomerServiceData: one list
// of contacts a department; a department the data file leaves out has none).
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Endpoints (logged-in users only):
 * GET  users/{userId}/customerservices/all   CustomerServiceData {headQuarterList, cTranList, production,
 *                                             headBranch, cLeaderList, sspList, logisitic, branchDerList,
 *                                             branchBakeryList, otherElements, available, booked}: lists of
 *                                             {customerServiceName, customerServiceNumber, customerServiceUrl, cmsId}
 * GET  salesrep/data                          SalesRepData {salesRep: {firstname, lastname, mobileNumber}}: the
 *                                             sales representative of the user's unit (the data file's salesReps
 *                                             by customer id; null for a unit without one)
 */
public final class CustomerServiceEndpoints {

    private CustomerServiceEndpoints() {
    }

    public static void register(Router router) {
        router.on("GET", "users/{userId}/customerservices/all", call -> {
            call.requireUser();
            JsonObject services = call.store.content.getAsJsonObject("customerServices");
            return services == null ? new JsonObject() : services.deepCopy();
        });
        router.on("GET", "salesrep/data", call -> {
            Store.User user = call.user("current");
            JsonObject reps = call.store.content.has("salesReps") ? call.store.content.getAsJsonObject("salesReps") : new JsonObject();
            JsonObject o = new JsonObject();
            o.add("salesRep", reps.has(user.customerId) ? reps.get(user.customerId).deepCopy() : JsonNull.INSTANCE);
            return o;
        });
    }
}
