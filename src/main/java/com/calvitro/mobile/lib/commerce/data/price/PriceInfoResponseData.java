/*
 * Wraps a map of PriceInfoData keyed by article code plus a fallback text, na, returned when no
 * price can be shown. Most helpers read only the first map entry through getFirstPriceInfoData, so
 * with several entries the one they see depends on the map's iteration order. Lookups return null,
 * false or na instead of throwing when the map or a nested part is missing.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PriceInfoResponseData implements Serializable {

    private String na;
    private Map<String, PriceInfoData> infos;

    public void setNa(String na) {
        this.na = na;
    }

    public String getNa() {
        return na;
    }

    public void setInfos(Map<String, PriceInfoData> infos) {
        this.infos = infos;
    }

    public Map<String, PriceInfoData> getInfos() {
        return infos;
    }

    /**
     * Returns null both for an absent code and for a code mapped to null.
     */
    public PriceInfoData getPriceInfoData(String code) {
        if (infos != null && infos.containsKey(code)) {
            return infos.get(code);
        }
        return null;
    }

    /**
     * Takes whichever entry the map's iterator yields first; only for an ordered map such as
     * LinkedHashMap is that the first inserted.
     */
    public PriceInfoData getFirstPriceInfoData() {
        if (infos == null || infos.isEmpty()) {
            return null;
        }

        return infos.entrySet().iterator().next().getValue();
    }

    /**
     * False when there is no price data at all.
     */
    public boolean getShowAsterisk() {
        PriceInfoData infoData = getFirstPriceInfoData();
        if (infoData != null) {
            return infoData.isShowPriceAsterisk();
        }

        return false;
    }

    /**
     * Falls back to na when there is no current pair or it has no net part; na may itself be null.
     */
    public String getCurrentNetFormatted() {
        PricePairData pricePair = getCurrent();
        if (pricePair != null) {
            PriceValueData net = pricePair.getNet();
            if (net != null) {
                return net.getFormatted();
            }
        }

        return na;
    }

    /**
     * Same fallback chain as the net variant, reading the gross part instead.
     */
    public String getCurrentGrossFormatted() {
        PricePairData pricePair = getCurrent();
        if (pricePair != null) {
            PriceValueData gross = pricePair.getGross();
            if (gross != null) {
                return gross.getFormatted();
            }
        }

        return na;
    }

    public PricePairData getCurrent() {
        PricePairData pricePair = null;
        PriceInfoData infoData = getFirstPriceInfoData();
        if (infoData != null) {
            pricePair = infoData.getCurrent();
        }
        return pricePair;
    }

    public PricePairData getFormerly() {
        PricePairData pricePair = null;
        PriceInfoData infoData = getFirstPriceInfoData();
        if (infoData != null) {
            pricePair = infoData.getFormerly();
        }
        return pricePair;
    }

    public PriceValueData getPercent() {
        PriceValueData priceValue = null;
        PriceInfoData infoData = getFirstPriceInfoData();
        if (infoData != null) {
            priceValue = infoData.getPercent();
        }
        return priceValue;
    }

    /**
     * Looks only at the current gross price of the first entry; a formatted text that is empty or
     * whitespace, for example "  ", counts as no price.
     */
    public boolean hasPrice() {
        PriceInfoData infoData = getFirstPriceInfoData();
        PricePairData pricePair = infoData != null ? infoData.getCurrent() : null;
        PriceValueData price = pricePair != null ? pricePair.getGross() : null;
        return infoData != null && pricePair != null && price != null && StringUtils.isNotBlank(price.getFormatted());
    }

    /**
     * Example: salesUnit 5 with unit name "kg" gives "5 kg"; with no unit or a blank name it gives
     * "5". Without any price data it returns na.
     */
    public String getFormattedSalesUnit() {
        PriceInfoData priceInfoData = getFirstPriceInfoData();
        if (priceInfoData == null) {
            return na;
        }

        StringBuilder salesUnit = new StringBuilder(String.valueOf(priceInfoData.getSalesUnit()));
        if (priceInfoData.getUnit() != null) {
            String unitName = priceInfoData.getUnit().getName();
            salesUnit.append(StringUtils.isNotBlank(unitName) ? " " + unitName : "");
        }
        return salesUnit.toString();
    }

    /**
     * Compares na and the whole map; map equality compares each PriceInfoData with its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PriceInfoResponseData that = (PriceInfoResponseData) o;

        if (na != null ? !na.equals(that.na) : that.na != null) return false;
        return infos != null ? infos.equals(that.infos) : that.infos == null;

    }

    @Override
    public int hashCode() {
        int result = na != null ? na.hashCode() : 0;
        result = 31 * result + (infos != null ? infos.hashCode() : 0);
        return result;
    }
}
