/*
 * Text view that renders a price for a sales company and user. Both setPrice overloads and
 * setPriceInfo resolve to one formatted string. When both a company and a user are passed and the
 * user hides prices, a localized placeholder with the company's currency symbol replaces the
 * amount. A non-null localization key wraps the amount in a localized template. The
 * cart_grossvalue key gets the amount without a currency symbol, and every other key also gets the
 * symbol of the company held by CompanyRepository.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class BasicPriceTextView extends AppCompatTextView {

    public BasicPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPriceInfo(SalesCompany salesCompany, User user, String key, PriceInfoResponseData priceInfo) {
        // A null priceInfo passes an empty price text, and setPriceText then clears the view
        // because priceInfo is null.
        setPriceText(salesCompany, user, key, priceInfo, priceInfo != null ? priceInfo.getCurrentNetFormatted() : "");
    }

    public final void setPrice(SalesCompany salesCompany, User user, String key, Price price, String defaultPrice) {
        if (salesCompany != null && user != null && user.isHidePrices()) {
            setText(LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.getCurrencySymbol()).toString());
        } else if (price == null) {
            // Without a price, defaultPrice is used as a localization key, not as literal text. A
            // null defaultPrice clears the view.
            setText(defaultPrice != null ? LocalizationManager.localize(defaultPrice).toString() : null);
        } else if (key != null) {
            // The cart_grossvalue template receives only the formatted amount. Every other key
            // also receives the currency symbol of the repository's company.
            if ("cart_grossvalue".equals(key)) {
                setText(LocalizationManager.localizeWithArgs(key, price.getFormattedValue()).toString());
            } else {
                String str = key;
                setText(LocalizationManager.localizeWithArgs(str, price.getFormattedValue(), CompanyRepository.getInstance(getContext()).getCompany().getCurrencySymbol()).toString());
            }
        } else {
            setText(price.getFormattedValue());
        }
    }

    /** Vertical: the price text may wrap onto several lines; otherwise it stays on one line. */
    public final void setOrientationVertical(boolean vertical) {
        setSingleLine(!vertical);
    }

    /**
     * Shows the price of a price load (a ResultWrapper of PriceInfoResponseData) with the
     * company's currency; a failed or empty load clears the text.
     */
    public final void setPrice(Object result) {
        Object data = result instanceof eu.galdarex.bgrouplibrary.repository.ResultWrapper ? ((eu.galdarex.bgrouplibrary.repository.ResultWrapper<?>) result).data : null;
        // The user is null here, so the hide-prices check never applies. Anything that is not a
        // ResultWrapper holding PriceInfoResponseData becomes null, which clears the text.
        setPriceInfo(CompanyRepository.getInstance(getContext()).getCompany(), null, null, data instanceof PriceInfoResponseData ? (PriceInfoResponseData) data : null);
    }

    public final void setPriceText(SalesCompany salesCompany, User user, String key, PriceInfoResponseData priceInfo, String priceText) {
        if (salesCompany != null && user != null && user.isHidePrices()) {
            setText(LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.getCurrencySymbol()).toString());
        } else if (priceInfo == null) {
            setText(null);
        } else {
            StringBuilder builder = new StringBuilder();
            if (key != null) {
                String text;
                // cart_grossvalue gets an empty string where other templates get the currency
                // symbol, the same rule as in setPrice.
                if (key.equals("cart_grossvalue")) {
                    text = "";
                } else {
                    text = CompanyRepository.getInstance(getContext()).getCompany().getCurrencySymbol();
                }
                builder.append(LocalizationManager.localizeWithArgs(key, priceText, text).toString());
            } else {
                builder.append(priceText);
            }

            // Example: a null key, priceText "12,50" and a set asterisk flag give "12,50 *".
            if (priceInfo.getShowAsterisk()) {
                builder.append(" *");
            }

            setText(builder.toString());
        }
    }
}
