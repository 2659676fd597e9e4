/*
 * Sends price and product lookups through the BgroupApiClient read when the repository is built.
 * Each lookup is answered through a CacheWritingReceiver that holds only that call's live data.
 * The shared instance is built by the first getInstance call, from that call's context.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.text.TextUtils;

import com.calvitro.mobile.lib.http.error.ErrorList;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import app.ui.common.ApiClient;
import app.ui.common.JsonUtils;
import config.ServiceConfig;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.query.QueryPriceMaterial;
import com.calvitro.mobile.lib.commerce.query.QueryProduct;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

/**
 * Price and product lookups. Each call returns a new MutableLiveData for that request.
 */
public final class PriceRepository extends BaseRepository {
    public static PriceRepository instance;
    public final BgroupApiClient api = ApiClient.client;

    public PriceRepository(Context context) {
        super(context);
    }

    /**
     * Returns the shared repository, building it on the first call; later contexts are ignored.
     */
    public static PriceRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PriceRepository(context);
        }
        return instance;
    }

    /**
     * Posts one material with its vpeCount to the price path, with the client's department
     * appended; the third sendRequest argument is false.
     */
    public final androidx.lifecycle.MutableLiveData fetchPrice(int vpeCount, String material) {
        QueryPriceMaterial queryPriceMaterial = new QueryPriceMaterial();
        queryPriceMaterial.setMaterial(material);
        queryPriceMaterial.setVpe(vpeCount);
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        CacheWritingReceiver cacheWritingReceiver = new CacheWritingReceiver(liveData);
        BgroupApiClient bgroupApiClient = this.api;
        // An empty or null material throws IllegalArgumentException to the caller before any
        // request, so the live data made above is never returned.
        if (StringUtils.isEmpty(queryPriceMaterial.getMaterial())) {
            throw new IllegalArgumentException("The material code parameter is missing from the query");
        }
        Object[] urlArgs = new Object[0];
        ServiceConfig serviceConfig = bgroupApiClient.config;
        String url = ResourceFormatter.appendDepartment(ResourceFormatter.formatResource(bgroupApiClient.context, serviceConfig, R.string.price_materials_path, urlArgs), bgroupApiClient.department);
        // The body is one "materials" value of the form material|vpe, e.g. material "A1" with
        // vpeCount 5 gives "A1|5". The "|vpe" part is added only when TextUtils sees a non-empty
        // material.
        bgroupApiClient.sendRequest(cacheWritingReceiver, new ResponseType(20, PriceInfoResponseData.class, ErrorList.class), false, null,
                url,
                JsonUtils.singletonMap("materials",
                        new StringBuilder().append(queryPriceMaterial.getMaterial())
                                .append(!TextUtils.isEmpty(queryPriceMaterial.getMaterial()) ? "|" + queryPriceMaterial.getVpe() : "").toString()), null,
                "POST", null, null);
        return liveData;
    }

    public final androidx.lifecycle.MutableLiveData fetchProduct(User user, String str) {
        QueryProduct queryProduct = new QueryProduct();
        queryProduct.setCode(str);
        // The catalog selection is "complete" unless the user is non-null with a key account
        // selected, in which case it is that key account's UID. A null user therefore gives
        // "complete".
        queryProduct.setCatalogSelection((user == null || !user.isKeyAccountSelected()) ? "complete" : user.getKeyAccountUID());
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
        // str is sent as the product code, and the answer fills the live data through a
        // CacheWritingReceiver built with only that live data.
        this.api.fetchProductWithCatalog(new CacheWritingReceiver(liveData), null, queryProduct, false, null);
        return liveData;
    }
}
