package eu.galdarex.bgrouplibrary.data.plannedorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode;
import com.calvitro.mobile.lib.http.error.ErrorList;

import java.util.HashMap;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

/**
 * The planned delivery date of an order (the date the customer wants it delivered). The chosen
 * date is kept in the preferences until it is reset; without one the order is delivered as soon
 * as possible, shown as {@link #getInitPlannedOrderValue()}.
 */
public final class PlannedOrder {

    private static final String PREFERENCES = "planned_order";
    private static final String KEY_DATE = "PLANNED_ORDER_DATE";

    private final Context context;

    public PlannedOrder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The value standing for "no planned date".
     */
    public String getInitPlannedOrderValue() {
        return LocalizationManager.localize("checkout_planned_order_asap").toString();
    }

    /**
     * Keeps the date; a null date (or the "no planned date" value) clears it.
     */
    public void save(String date) {
        if (date == null || date.equals(getInitPlannedOrderValue())) {
            reset();
        } else {
            preferences().edit().putString(KEY_DATE, date).apply();
        }
    }

    /**
     * The kept date, else the "no planned date" value.
     */
    public String value() {
        String date = preferences().getString(KEY_DATE, null);
        return date != null ? date : getInitPlannedOrderValue();
    }

    public void reset() {
        preferences().edit().remove(KEY_DATE).apply();
    }

    /**
     * Shows the planned-date title and the current value.
     */
    public void textValues(TextView title, TextView date) {
        if (title != null) {
            title.setText(LocalizationManager.localize("checkout_summary_planned_order_header").toString());
        }
        if (date != null) {
            date.setText(value());
        }
    }

    /**
     * The content row and the edit icon open the date choice through the listener; without a
     * listener the date is shown only and the edit icon is hidden.
     */
    public void initViews(View content, View edit, DeliveryMode mode, View.OnClickListener listener) {
        if (content != null) {
            content.setOnClickListener(listener);
        }
        if (edit != null) {
            edit.setVisibility(listener != null ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(listener);
        }
    }

    /**
     * Sends the date (null: as soon as possible) to the current cart, or to the order with the
     * given code; the result arrives as a ResultWrapper in the returned LiveData.
     */
    public LiveData transmitToBackend(String date, String orderCode) {
        MutableLiveData liveData = new MutableLiveData();
        BgroupApiClient client = ApiClient.client;
        String userId = client.resolveUserId(null);
        String url = orderCode == null
                ? ResourceFormatter.formatResourceUrl(client.context, client.config, R.string.path_cart_required_delivery_date, userId, client.resolveCartId(null))
                : ResourceFormatter.formatResourceUrl(client.context, client.config, R.string.path_order_required_delivery_date, userId, orderCode);
        HashMap parameters = new HashMap();
        if (date != null && !date.equals(getInitPlannedOrderValue())) {
            parameters.put("requiredDeliveryDate", date);
        }
        url = ResourceFormatter.withDepartment(url + ResourceFormatter.toQueryString(parameters), client.department);
        client.sendRequest(new CacheWritingReceiver(liveData), new ResponseType(20, EmptyResponse.class, ErrorList.class), false, null, url, null, null, "PUT", null, null);
        return liveData;
    }
}
