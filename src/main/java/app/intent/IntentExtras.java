/*
 * Static helpers that read typed extras from an Intent or Bundle under fixed keys, and cast and
 * register a back callback. The typed getSerializableExtra, getSerializable and getParcelableExtra
 * overloads and OnBackInvokedDispatcher exist only from Android API 33, so callers must check the
 * SDK level before using these helpers.
 */
package app.intent;

import app.aftersales.AfterSalesType;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;

import java.io.Serializable;

public abstract class IntentExtras {
    /**
     * Plain cast; an obj that is not an OnBackInvokedCallback throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getAfterSalesType(Intent intent) {
        // Reads the "extra.after.sales.type" extra as an AfterSalesType; gives null when the extra
        // is missing.
        return intent.getSerializableExtra("extra.after.sales.type", AfterSalesType.class);
    }

    public static Serializable getCampaignData(Bundle bundle) {
        // Reads "arg.data" from the Bundle as MarketingCampaignData; gives null when the key is
        // missing.
        return bundle.getSerializable("arg.data", MarketingCampaignData.class);
    }

    public static Object getClientMessenger(Intent intent) {
        // Returned as Object, so callers must cast the result to Messenger themselves.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback deliveryModeListener) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is invoked ahead
        // of callbacks registered at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, deliveryModeListener);
    }

    public static Serializable getAssigneeList(Intent intent) {
        return intent.getSerializableExtra("extra.assignee.list", AssigneeList.class);
    }

    public static Serializable getProductSearchPage(Bundle bundle) {
        // Key "PRODUCT_SEARCH_PAGE" must match the key used when the Bundle was filled, or null
        // comes back.
        return bundle.getSerializable("PRODUCT_SEARCH_PAGE", ProductSearchPage.class);
    }
}
