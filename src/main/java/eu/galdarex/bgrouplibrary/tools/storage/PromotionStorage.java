package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;

import java.io.File;
import java.util.ArrayList;

/**
 * File-backed store of the CRM promotions last loaded. Nothing stored reads as a count of -1.
 */
public class PromotionStorage extends LocalStorage {

    private static final String PROMOTIONS_JSON = "promotions/crmPromotions.json";

    public PromotionStorage(Context context) {
        super(context);
    }

    public CrmPromotionData loadPromotion(Context context) {
        return load(context, new File(PROMOTIONS_JSON), CrmPromotionData.class, new CrmPromotionData(-1, new ArrayList<>())).getData();
    }

    public void storePromotion(Context context, CrmPromotionData promotions) {
        store(context, new File(PROMOTIONS_JSON), promotions);
    }

    /**
     * Storing null deletes the file, so the next load reads as nothing stored.
     */
    public void reset(Context context) {
        store(context, new File(PROMOTIONS_JSON), null);
    }

    @Override
    public String[] getObservedKeys() {
        return null;
    }

    @Override
    public String getPreferenceName() {
        return null;
    }
}
