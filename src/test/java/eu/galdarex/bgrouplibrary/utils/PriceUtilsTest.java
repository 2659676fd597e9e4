/*
 * Checks PriceUtils.getFormattedPriceWithDiscount on prices parsed from JSON with Gson. The
 * current price's kind is the only thing varied between calls. The boolean argument picks the net
 * amounts when true and the gross amounts when false.
 */
package eu.galdarex.bgrouplibrary.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

import org.robolectric.RuntimeEnvironment;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product detail price: a discounted price shows the former price struck through before
 * the current one, net or gross as asked; a price that is no discount shows only the current price.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    /**
     * Only current.kind varies. The former price is always PUBLIC at 12,00 € net and 14,28 €
     * gross, and the current price is 9,50 € net and 11,31 € gross.
     */
    private static PriceInfoData price(String currentKind) {
        return new Gson().fromJson("{\"current\":{\"kind\":\"" + currentKind + "\",\"net\":{\"value\":9.5,\"formatted\":\"9,50 €\"},"
                + "\"gross\":{\"value\":11.31,\"formatted\":\"11,31 €\"}},"
                + "\"formerly\":{\"kind\":\"PUBLIC\",\"net\":{\"value\":12.0,\"formatted\":\"12,00 €\"},"
                + "\"gross\":{\"value\":14.28,\"formatted\":\"14,28 €\"}}}", PriceInfoData.class);
    }

    @Test
    public void discountShowsStruckFormerPriceThenCurrentAndPlainPriceShowsOnlyCurrent() {
        Context context = RuntimeEnvironment.getApplication();

        SpannableStringBuilder net = PriceUtils.getFormattedPriceWithDiscount(context, price("DISCOUNT"), true);
        // Former price, one space, then current price.
        assertEquals("12,00 € 9,50 €", net.toString());
        StrikethroughSpan[] struck = net.getSpans(0, net.length(), StrikethroughSpan.class);
        assertEquals(1, struck.length);
        assertEquals(0, net.getSpanStart(struck[0]));
        // The strikethrough spans characters 0 to 7, exactly "12,00 €", so the space and the
        // current price stay plain.
        assertEquals("12,00 €".length(), net.getSpanEnd(struck[0]));

        assertEquals("14,28 € 11,31 €", PriceUtils.getFormattedPriceWithDiscount(context, price("DISCOUNT"), false).toString());

        SpannableStringBuilder plain = PriceUtils.getFormattedPriceWithDiscount(context, price("PUBLIC"), true);
        assertEquals("9,50 €", plain.toString());
        assertEquals(0, plain.getSpans(0, plain.length(), StrikethroughSpan.class).length);
        // A price whose current kind is not DISCOUNT yields no former price.
        assertEquals(null, PriceUtils.checkDiscoundAndgetFormerly(price("PUBLIC")));
        // A PriceInfoData with nothing set formats as an empty string.
        assertEquals("", PriceUtils.getFormattedPriceWithDiscount(context, new PriceInfoData(), true).toString());
    }
}
