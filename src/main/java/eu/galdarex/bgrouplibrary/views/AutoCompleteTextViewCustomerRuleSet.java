/*
 * Auto-complete field whose hint and visibility follow a customer rule-set visibility and a
 * localization key. Both setters store their value and then call refreshHint. refreshHint rebuilds
 * the hint from the key, appends " *" when the field is MANDATORY, and hides the view only for
 * GONE.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * A wrapper of {@link AutoCompleteTextView} to handle {@link CustomerRuleSet}
 */

public class AutoCompleteTextViewCustomerRuleSet extends AppCompatAutoCompleteTextView {
    public CustomerRuleSet.Visibility customerRuleSetVisibility = CustomerRuleSet.Visibility.VISIBLE;
    public String hintKey;

    public AutoCompleteTextViewCustomerRuleSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At construction hintKey is still null, so this clears the hint, and with the default
        // VISIBLE it shows the view.
        refreshHint();
    }

    public final void refreshHint() {
        if (hintKey == null) {
            super.setHint(null);
        } else {
            // Example: with a key set and MANDATORY, the hint is the localized text followed by "
            // *". Any other visibility gives the plain localized text, and GONE also hides the
            // view below.
            if (customerRuleSetVisibility == CustomerRuleSet.Visibility.MANDATORY)
                super.setHint(LocalizationManager.localize(hintKey) + " *");
            else
                super.setHint(LocalizationManager.localize(hintKey).toString());
        }
        if (customerRuleSetVisibility == CustomerRuleSet.Visibility.GONE)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
    }

    public CustomerRuleSet.Visibility getCustomerRuleSetVisibility() {
        return customerRuleSetVisibility;
    }

    public void setCustomerRuleSetVisibility(CustomerRuleSet.Visibility visibility) {
        customerRuleSetVisibility = visibility;
        refreshHint();
    }

    public void setHintByKey(String key) {
        hintKey = key;
        refreshHint();
    }
}
