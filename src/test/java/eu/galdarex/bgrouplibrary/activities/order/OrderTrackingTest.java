package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.ShopBackend;

/**
 * Order tracking as the order detail opens it for an order shipped in parts (the entries grouped
 * by tracking link, ClickHandler kind 5): one group a delivery, numbered, the entries still
 * waiting for shipping last and not counted as a delivery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTrackingTest extends AppTest {

    private static ArrayList<OrderHistoryDetail.Entry> entries(String... json) {
        ArrayList<OrderHistoryDetail.Entry> out = new ArrayList<>();
        for (String e : json) {
            out.add(new Gson().fromJson(e, OrderHistoryDetail.Entry.class));
        }
        return out;
    }

    @Test
    public void partialDeliveriesAreNumberedAndTheWaitingOnesComeLast() {
        AppDriver.startMain();
        HashMap<String, ArrayList<OrderHistoryDetail.Entry>> byLink = new LinkedHashMap<>();
        byLink.put("ORDER_WAITING_FOR_SHIPPING", entries("{\"articleDescription\":\"Bitsatz\",\"amountOrdered\":1,\"materialNumber\":\"300100\"}"));
        byLink.put("https://tracking.example.com/1", entries("{\"articleDescription\":\"Hammer\",\"amountOrdered\":2,\"materialNumber\":\"100100\",\"trackingLink\":\"https://tracking.example.com/1\"}"));
        byLink.put("https://tracking.example.com/2", entries("{\"articleDescription\":\"Zange\",\"amountOrdered\":3,\"materialNumber\":\"200110\",\"trackingLink\":\"https://tracking.example.com/2\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTrackingActivity.class);
        intent.putExtra("ORDER_PARTIAL_DELIVERIES", byLink);

        Activity tracking = AppDriver.start(intent);
        RecyclerView list = tracking.findViewById(R.id.listView);
        await("the deliveries", () -> list.getChildCount() > 0);
        show("order-tracking", tracking, tracking.getWindow().getDecorView());
        List<String> shown = texts(tracking.getWindow().getDecorView());
        assertTrue("description " + shown, shown.contains("Ihre Bestellung kommt in 2 Teillieferungen."));
        int first = shown.indexOf("Lieferung 1");
        int second = shown.indexOf("Lieferung 2");
        int waiting = shown.indexOf("Wartet auf Versand");
        assertTrue("deliveries in order, the waiting ones last: " + shown, first >= 0 && first < second && second < waiting);
        assertEquals(-1, shown.indexOf("Lieferung 3"));
    }
}
