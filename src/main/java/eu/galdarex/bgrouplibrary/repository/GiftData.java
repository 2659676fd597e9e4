package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData.CrmPromotionWsDTO.Entry;

import java.io.Serializable;
import java.util.List;

/**
 * One gift of a gift campaign level: the article given away, the cart value it needs
 * (threshold, and thresholdInfo as display text), an optional price and the reasons it
 * can't be chosen.
 */
public class GiftData implements Serializable {

    private String id;

    private Entry article;

    private Double threshold;

    private String thresholdInfo;

    private Boolean hasGiftPrice;

    private String giftPrice;

    private List<String> notAvailableInfo;

    public String getId() {
        return id;
    }

    public Entry getArticle() {
        return article;
    }

    public Double getThreshold() {
        return threshold;
    }

    public String getThresholdInfo() {
        return thresholdInfo;
    }

    public Boolean getHasGiftPrice() {
        return hasGiftPrice;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public List<String> getNotAvailableInfo() {
        return notAvailableInfo;
    }
}
