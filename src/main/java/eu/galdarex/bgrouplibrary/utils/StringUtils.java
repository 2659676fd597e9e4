/*
 * Text helpers built on commons-lang3 StringUtils. They convert HTML to text, strip bracketed
 * parts, turn colours into hex, dump Bundles and collections readably, build cost-center labels
 * and format address blocks. bundleToString and objectToString call each other, so nested bundles
 * and collections print recursively. The remaining methods are thin wrappers around commons-lang3
 * checks.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.user.Address;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.Collection;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
    @SuppressWarnings({"deprecation"})
    public static String fromHtmlToString(String htmlString) {
        if (htmlString == null) {
            return null;
        }

        // Above API 23 the overload taking FROM_HTML_MODE_LEGACY is used; the one-argument call is
        // deprecated there, hence the suppression.
        if (android.os.Build.VERSION.SDK_INT > 23) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(htmlString).toString();
        }
    }

    /**
     * Does the same bracket removal as ProductUtils.getPlainCode: "AB[12]C" becomes "ABC"; null or
     * blank text is returned untouched.
     */
    public static String removeSquareBrackets(final String text) {
        if (org.apache.commons.lang3.StringUtils.isBlank(text)){
            return text;
        }
        return text.replaceAll("\\[(.*?)\\]", "");
    }

    /**
     * Like fromHtmlToString, but keeps the Spanned result so the markup's styling survives.
     */
    public static Spanned fromHtml(String htmlString) {
        if (htmlString == null) {
            return null;
        }

        if (android.os.Build.VERSION.SDK_INT > 23) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlString);
        }
    }

    /**
     * Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six upper-case digits, so
     * opaque red 0xFFFF0000 gives "#FF0000".
     */
    public static String convertColorToHex(@ColorInt int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Produces for example {a: "x", n: 3}; the counter leaves the comma off after the last key,
     * and each value goes through objectToString.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder result = new StringBuilder();

        result.append("{");
        int i = 0;
        for (String key : bundle.keySet()) {
            result.append(key);
            result.append(": ");
            result.append(objectToString(bundle.get(key)));
            result.append(i < bundle.size() - 1 ? ", " : "");
            i++;
        }
        result.append("}");

        return result.toString();
    }

    /**
     * Null prints as [null] and strings are quoted. Bundles recurse into bundleToString,
     * collections list their elements comma-separated without brackets, and anything else uses its
     * toString.
     */
    public static String objectToString(Object object) {
        StringBuilder result = new StringBuilder();

        if (object == null) {
            result.append("[null]");
        } else if (object instanceof Bundle) {
            result.append(bundleToString((Bundle) object));
        } else if (object instanceof Collection) {
            Collection collection = (Collection) object;
            int i = 0;
            for (Object value : collection) {
                result.append(objectToString(value));
                result.append(i < collection.size() - 1 ? ", " : "");
                i++;
            }
        } else {
            if (object instanceof String) {
                result.append("\"");
                result.append(object);
                result.append("\"");
            } else {
                result.append(object);
            }
        }

        return result.toString();
    }

    /**
     * Builds a comma-joined label from as many of name, cost object and purchase reason as
     * numOfKSMKeys asks for; 2 gives "Name, Object". A required part that is missing or blank
     * yields the localized no-cost-center text instead, and zero or fewer keys give null.
     */
    public static String getCostCenterFormattedName(CostCenter costCenter, int numOfKSMKeys) {

        String costCenterName = null;
        if (numOfKSMKeys > 0) {
            if (org.apache.commons.lang3.StringUtils.isBlank(costCenter.getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterName = costCenter.getName();
        }

        if (numOfKSMKeys > 1) {
            if (costCenter.getCostObjectSelected() == null || org.apache.commons.lang3.StringUtils.isBlank(costCenter.getCostObjectSelected().getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterName += ", " + costCenter.getCostObjectSelected().getName();
        }

        if (numOfKSMKeys > 2) {
            if (costCenter.getPurchaseReasonSelected() == null || org.apache.commons.lang3.StringUtils.isBlank(costCenter.getPurchaseReasonSelected().getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterName += ", " + costCenter.getPurchaseReasonSelected().getName();
        }

        return costCenterName;
    }

    /**
     * Same scheme for an order's cost center, reading the cost center, cost object and purchase
     * reason names. A null entity also yields the no-cost-center text when at least one key is
     * wanted.
     */
    public static String getCostCenterFormattedName(OrderHistoryDetail.CostCenterEntity costCenter, int numOfKSMKeys) {

        String costCenterId = null;
        if (numOfKSMKeys > 0) {
            if (costCenter == null) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            if (costCenter.getCostCenter() == null || org.apache.commons.lang3.StringUtils.isBlank(costCenter.getCostCenter().getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterId = costCenter.getCostCenter().getName();
        }

        if (numOfKSMKeys > 1) {
            if (costCenter.getCostObject() == null || org.apache.commons.lang3.StringUtils.isBlank(costCenter.getCostObject().getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterId += ", " + costCenter.getCostObject().getName();
        }

        if (numOfKSMKeys > 2) {
            if (costCenter.getPurchaseReason() == null || org.apache.commons.lang3.StringUtils.isBlank(costCenter.getPurchaseReason().getName())) {
                return LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString();
            }
            costCenterId += ", " + costCenter.getPurchaseReason().getName();
        }

        return costCenterId;
    }

    /**
     * Joins lines with newlines: company, then the full name only when both first and last name
     * are set, then street, postal code and town. Empty parts are skipped, so with no company the
     * text starts with a newline whenever a later part is present.
     */
    public static String printAddress(Address address) {
        if (address == null) {
            return "";
        }
        StringBuilder addressString = new StringBuilder();
        if (!TextUtils.isEmpty(address.getCompanyName()) ){
            addressString.append(address.getCompanyName());
        }
        if (!TextUtils.isEmpty(address.getFirstName()) && !TextUtils.isEmpty(address.getLastName()) ){
            addressString.append("\n");
            addressString.append(address.getFirstName());
            addressString.append(" ");
            addressString.append(address.getLastName());
        }
        if (!TextUtils.isEmpty(address.getStreet()) ){
            addressString.append("\n");
            addressString.append(address.getStreet());
        }
        if (!TextUtils.isEmpty(address.getPostalCode())) {
            addressString.append("\n");
            addressString.append(address.getPostalCode());
        }
        if (!TextUtils.isEmpty(address.getTown())) {
            addressString.append("\n");
            addressString.append(address.getTown());
        }
        return addressString.toString();
    }

    // The commons-lang3 checks again under this class's name: Kotlin callers cannot reach the
    // static members of the superclass through it.

    public static boolean isEmpty(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isBlank(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(text);
    }

    /** Null or empty. */
    public static boolean isNullOrEmpty(CharSequence text) {
        // Unlike isBlank, this counts whitespace-only text as holding a value.
        return text == null || text.length() == 0;
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return !isNullOrEmpty(text);
    }

    /** Holds some non-whitespace text. */
    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    /** Holds a value: not null and not empty. */
    public static boolean hasValue(CharSequence text) {
        // Delegates to isNotEmpty, so "  " gives true here but false from hasText.
        return isNotEmpty(text);
    }

    /**
     * Passes straight through to commons-lang3, so ("ab", 3) gives "ababab".
     */
    public static String repeat(String text, int count) {
        return org.apache.commons.lang3.StringUtils.repeat(text, count);
    }

    /** The texts joined; a null part counts as empty. */
    public static String concat(CharSequence first, CharSequence second) {
        // concat(null, "b") gives "b", and two nulls give an empty string rather than null.
        return (first == null ? "" : first.toString()) + (second == null ? "" : second.toString());
    }
}
