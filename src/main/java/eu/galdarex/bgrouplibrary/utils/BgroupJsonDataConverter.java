package eu.galdarex.bgrouplibrary.utils;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfo;
import com.calvitro.mobile.lib.http.converter.DataConverter;
import com.google.gson.GsonBuilder;

/**
 * The service helper's JSON converter: dates as "yyyy-MM-dd'T'HH:mm:ss" and the app's type
 * adapters, the same reading BgroupApiClient sets up for its responses.
 */
public class BgroupJsonDataConverter extends DataConverter {

    public BgroupJsonDataConverter() {
        super(new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapter(PriceInfo.class, new PriceInfo())
                .registerTypeAdapter(CustomerRuleSet.class, new CustomerRuleSet.Deserializer())
                .registerTypeAdapter(CostCenter.class, new CostCenter.Deserializer())
                .create());
    }
}
