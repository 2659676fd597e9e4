// Part of the stand-in for the shop's backend server (see ShopBackend): the invoices of the user's
// unit. Every order placed is invoiced: its invoice is numbered "R" + the order code, dated the
// day the order was placed, for the order's gross total.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Endpoints (logged-in users only):
 * POST users/{userId}/invoices {fromDate, toDate (epoch ms), searchQuery, unitUid, invoiceType}
 *                                       InvoiceResponseBody {invoices:[{invoiceNumber, orderNumber,
 *                                       orderDateFormatted, invoiceDateFormatted, invoiceAmountFormatted,
 *                                       documentTypeDisplay}]}: the unit's invoices in the span whose
 *                                       invoice or order number contains the search text; the only
 *                                       type is "invoice". The unit must be the user's own.
 * GET  users/{userId}/invoices/preview  InvoiceTileData of the unit's latest invoice (all null: none)
 */
public final class InvoiceEndpoints {

    public static final String TYPE = "invoice";

    private InvoiceEndpoints() {
    }

    public static void register(Router router) {
        router.on("POST", "users/{userId}/invoices", InvoiceEndpoints::invoices);
        router.on("GET", "users/{userId}/invoices/preview", call -> {
            Store.User user = call.requireUser();
            JsonObject o = new JsonObject();
            for (Store.Order order : call.store.unitOrders(user.customerId)) {
                JsonObject invoice = invoice(call.store, order);
                o.add("invoiceNumber", invoice.get("invoiceNumber"));
                o.add("invoiceAmountFormatted", invoice.get("invoiceAmountFormatted"));
                o.add("invoiceDateFormatted", invoice.get("invoiceDateFormatted"));
                return o;
            }
            o.add("invoiceNumber", null);
            o.add("invoiceAmountFormatted", null);
            o.add("invoiceDateFormatted", null);
            return o;
        });
    }

    private static String day(long millis) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date(millis));
    }

    private static JsonObject invoice(Store store, Store.Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("invoiceNumber", "R" + order.code);
        o.addProperty("orderNumber", order.code);
        o.addProperty("orderDateFormatted", day(order.placed));
        o.addProperty("invoiceDateFormatted", day(order.placed));
        o.addProperty("invoiceAmountFormatted", Wire.formatted(store, store.gross(Wire.total(store, order.entries))));
        o.addProperty("documentTypeDisplay", "Invoice");
        return o;
    }

    private static Object invoices(Router.Call call) {
        Store.User user = call.requireUser();
        String unit = call.param("unitUid");
        if (unit == null || !unit.equals(user.customerId)) {
            throw new Router.ApiError(403, "ForbiddenError", "Not a unit of the user: " + unit);
        }
        long from = Long.parseLong(call.param("fromDate", "0"));
        long to = Long.parseLong(call.param("toDate", String.valueOf(Long.MAX_VALUE)));
        String text = call.param("searchQuery", "").trim().toLowerCase(Locale.ROOT);
        String type = call.param("invoiceType");
        JsonArray list = new JsonArray();
        if (type == null || type.isEmpty() || TYPE.equalsIgnoreCase(type)) {
            for (Store.Order order : call.store.unitOrders(unit)) {
                String number = "R" + order.code;
                if (order.placed >= from && order.placed <= to
                        && (number.toLowerCase(Locale.ROOT).contains(text) || order.code.toLowerCase(Locale.ROOT).contains(text))) {
                    list.add(invoice(call.store, order));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("invoices", list);
        return o;
    }
}
