/*
 * Fills a promotion tile's subtitle from loaded CRM promotion data. It ignores data that
 * PromotionUtils reports as having no promotions. Otherwise it sorts the promotions with
 * SortingComparator(7), and the first element after sorting supplies the validity text and is then
 * followed down to its first entry's thumbnail.
 */
package app.home;

import app.collections2.CollectionUtils;
import app.lambdas.SortingComparator;
import app.cart2.PromotionUtils;

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData;

import java.util.List;

public final class PromotionTileCallback extends TileLoadCallback {
    public PromotionTileCallback(String title) {
        super(title);
    }

    @Override
    public final void onLoaded(Object result) {
        CrmPromotionData crmPromotionData = (CrmPromotionData) result;
        // Returning here leaves subtitle as it was, so an empty result changes nothing on the
        // tile.
        if (PromotionUtils.hasNoPromotions(crmPromotionData))
            return;

        Integer countHiddenPromotions = PromotionUtils.countHiddenPromotions(crmPromotionData);
        Integer countShownPromotions = PromotionUtils.countShownPromotions(crmPromotionData);

        CrmPromotionData.CrmPromotionWsDTO promotion = null;
        // The validity text is set only when the hidden or the shown count is non-null; if both
        // are null, subtitle keeps its earlier value.
        if (countHiddenPromotions != null || countShownPromotions != null) {
            List promotions = crmPromotionData != null ? crmPromotionData.getPromotions() : null;
            CrmPromotionData.CrmPromotionWsDTO firstFiltered = promotions != null ? (CrmPromotionData.CrmPromotionWsDTO) CollectionUtils.firstOrNull(CollectionUtils.sortedWith(promotions, new SortingComparator(7))) : null;
            this.subtitle = PromotionUtils.getValidityText(firstFiltered);
        }

        List promotions2 = crmPromotionData != null ? crmPromotionData.getPromotions() : null;
        if (promotions2 != null) {
            // The same sort is repeated, so promotion is the element used for the subtitle above,
            // or null when the list is empty.
            promotion = (CrmPromotionData.CrmPromotionWsDTO) CollectionUtils.firstOrNull(CollectionUtils.sortedWith(promotions2, new SortingComparator(7)));
        }

        if (promotion != null) {
            List entries = promotion.getEntries();
            if (entries != null) {
                CrmPromotionData.CrmPromotionWsDTO.Entry entry = (CrmPromotionData.CrmPromotionWsDTO.Entry) CollectionUtils.firstOrNull(entries);
                if (entry != null) {
                    CrmPromotionData.CrmPromotionWsDTO.Entry.Thumbnail thumbnail = entry.getThumbnail();
                    if (thumbnail != null) {
                        thumbnail.getMediumUrl();
                    }
                }
            }
        }
    }
}
