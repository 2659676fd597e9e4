/*
 * Static helpers that read a price's current and former price pairs and turn them into display
 * text. A former price only counts when the current pair's kind is DISCOUNT.
 * getFormattedPriceWithDiscount combines getStrikePrice and getCurrentPrice into one styled
 * string: the struck-through former price, then the current one. Net or gross is chosen by a
 * boolean flag, and absent data yields an empty string or null instead of a price.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.price.PriceKind;
import com.calvitro.mobile.lib.commerce.data.price.PricePairData;

import eu.galdarex.bgrouplibrary.R;

public class PriceUtils {

    /**
     * Returns the former price pair only for a discounted current price; a missing current pair or
     * any other kind gives null. The overload below does the same for PriceInfoData.
     */
    public static PricePairData checkDiscoundAndgetFormerly(PriceInfoResponseData priceInfoResponseData) {
        PricePairData pricePairData = priceInfoResponseData.getCurrent();
        if (pricePairData != null) {
            PriceKind priceKind = pricePairData.getKind();
            if (priceKind == PriceKind.DISCOUNT) {
                return priceInfoResponseData.getFormerly();
            }
        }
        return null;
    }

    public static PricePairData checkDiscoundAndgetFormerly(PriceInfoData priceInfoData) {
        PricePairData pricePairData = priceInfoData.getCurrent();
        if (pricePairData != null) {
            PriceKind priceKind = pricePairData.getKind();
            if (priceKind == PriceKind.DISCOUNT) {
                return priceInfoData.getFormerly();
            }
        }
        return null;
    }


    /**
     * Gives the formatted former net or gross price when the current pair is a discount and a
     * former pair exists. Otherwise it gives an empty string, which getFormattedPriceWithDiscount
     * reads as no strike price. The overload below repeats this for a response object.
     */
    public static String getStrikePrice(PriceInfoData priceInfoData, boolean net) {
        PricePairData priceInfoCurrent = priceInfoData.getCurrent();
        if (priceInfoCurrent != null && priceInfoCurrent.getKind() == PriceKind.DISCOUNT) {
            PricePairData priceInfoFormerly = priceInfoData.getFormerly();
            if (priceInfoFormerly != null) {
                return (net ? priceInfoFormerly.getNet() : priceInfoFormerly.getGross()).getFormatted();
            }
        }
        return "";
    }

    public static String getStrikePrice(PriceInfoResponseData priceInfoData, boolean net) {
        PricePairData priceInfoCurrent = priceInfoData.getCurrent();
        if (priceInfoCurrent != null && priceInfoCurrent.getKind() == PriceKind.DISCOUNT) {
            PricePairData priceInfoFormerly = priceInfoData.getFormerly();
            if (priceInfoFormerly != null) {
                return (net ? priceInfoFormerly.getNet() : priceInfoFormerly.getGross()).getFormatted();
            }
        }
        return "";
    }

    /**
     * Gives the formatted current net or gross price, or an empty string when there is no current
     * pair; no discount check is made here.
     */
    public static String getCurrentPrice(PriceInfoData priceInfoData, boolean net) {
        PricePairData priceInfoCurrent = priceInfoData.getCurrent();
        if (priceInfoCurrent != null) {
            return (net ? priceInfoCurrent.getNet() : priceInfoCurrent.getGross()).getFormatted();
        }
        return "";
    }

    /**
     * For a former 20,00 and a current 15,00 this builds "20,00 15,00", with the first part struck
     * through and tinted in the strike_price colour. Without a discount only the current price is
     * appended, and with neither price the builder comes back empty.
     */
    public static SpannableStringBuilder getFormattedPriceWithDiscount(Context context, PriceInfoData priceInfoData, boolean net) {
        String strikePrice = PriceUtils.getStrikePrice(priceInfoData, net);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(strikePrice)) {
            spannableStringBuilder.append(strikePrice);
            CharacterStyle span = new StrikethroughSpan();
            // The span covers exactly the text just appended, counted back from the builder's end.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the styling from spreading onto the space and current
            // price appended after it.
            int start = spannableStringBuilder.length() - strikePrice.length();
            int end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_price)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separating space is added only after a strike price, so a lone current price
            // never starts with a blank.
            spannableStringBuilder.append(" ");
        }

        String currentPrice = PriceUtils.getCurrentPrice(priceInfoData, net);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(currentPrice)) {
            spannableStringBuilder.append(currentPrice);
        }
        return spannableStringBuilder;
    }
}
