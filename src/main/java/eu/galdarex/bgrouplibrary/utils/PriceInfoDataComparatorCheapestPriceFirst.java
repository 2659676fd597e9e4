/*
 * Orders PriceInfoData items by ascending current price, either net or gross as chosen at
 * construction, so a sort puts the cheapest first. The comparison works down four levels: the
 * item, its current price pair, the chosen value object and that object's Double. At each level a
 * null sorts before any non-null and two nulls count as equal, so entries lacking a price gather
 * at the front.
 */
package eu.galdarex.bgrouplibrary.utils;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData;
import com.calvitro.mobile.lib.commerce.data.price.PricePairData;
import com.calvitro.mobile.lib.commerce.data.price.PriceValueData;

import java.util.Comparator;

public class PriceInfoDataComparatorCheapestPriceFirst implements Comparator<PriceInfoData> {

    /**
     * Set once in the constructor and used by every compare call: true compares net values, false
     * compares gross values.
     */
    private boolean shouldUseNet;

    public PriceInfoDataComparatorCheapestPriceFirst(boolean useNet) {
        this.shouldUseNet = useNet;
    }

    /**
     * Returning -1 for a null first argument places it ahead of any priced item; the item and pair
     * levels are checked here before the chosen value objects are handed on.
     */
    @Override
    public int compare(PriceInfoData firstData, PriceInfoData secondData) {
        if (firstData == null && secondData == null) {
            return 0;
        }
        if (firstData == null) {
            return -1;
        }
        if (secondData == null) {
            return 1;
        }

        PricePairData firstPrice = firstData.getCurrent();
        PricePairData secondPrice = secondData.getCurrent();
        if (firstPrice == null && secondPrice == null) {
            return 0;
        }
        if (firstPrice == null) {
            return -1;
        }
        if (secondPrice == null) {
            return 1;
        }

        PriceValueData firstValue = null;
        PriceValueData secondValue = null;
        if (shouldUseNet) {
            firstValue = firstPrice.getNet();
            secondValue = secondPrice.getNet();
        } else {
            firstValue = firstPrice.getGross();
            secondValue = secondPrice.getGross();
        }

        return comparePriceValueData(firstValue, secondValue);
    }

    /**
     * Applies the same null-first rule to the value objects and their Doubles. Example: 9.99 and
     * 12.5 make Double.compareTo negative, so 9.99 sorts first; equal values give 0.
     */
    private int comparePriceValueData(PriceValueData first, PriceValueData second){
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }

        Double value1 = first.getValue();
        Double value2 = second.getValue();
        if (value1 == null && value2 == null) {
            return 0;
        }
        if (value1 == null) {
            return -1;
        }
        if (value2 == null) {
            return 1;
        }
        return value1.compareTo(value2);
    }
}
