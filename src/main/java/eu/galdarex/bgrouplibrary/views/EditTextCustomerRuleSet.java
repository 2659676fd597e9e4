/*
 * Text field whose hint and visibility follow a customer rule. refreshHint recomputes both from
 * the stored hint key, the rule's visibility and a separate visible flag, and every setter ends by
 * calling it.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class EditTextCustomerRuleSet extends EditTextFont {

    public CustomerRuleSet.Visibility ruleVisibility = CustomerRuleSet.Visibility.VISIBLE;
    public String hintKey;
    public boolean ruleVisible = true;

    public EditTextCustomerRuleSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHint();
    }

    public void setCustomerRuleSetVisibility(CustomerRuleSet.Visibility visibility) {
        applyRuleSet(true, visibility);
    }

    /**
     * The boolean form resets the rule visibility to VISIBLE, so only the flag decides.
     */
    public void setCustomerRuleSetVisibility(boolean visibility) {
        applyRuleSet(visibility, CustomerRuleSet.Visibility.VISIBLE);
    }

    public final void applyRuleSet(boolean visibility, CustomerRuleSet.Visibility visibility2) {
        this.ruleVisible = visibility;
        this.ruleVisibility = visibility2;
        refreshHint();
    }

    public final void refreshHint() {
        if (this.hintKey != null) {
            // The parent's handling of the key runs first, and the setHint calls below then
            // replace the hint text.
            super.setHintByKey(this.hintKey);
            // Mandatory fields get " *" appended, e.g. "Email" becomes "Email *".
            if (this.ruleVisibility == CustomerRuleSet.Visibility.MANDATORY) {
                super.setHint(new StringBuilder().append(LocalizationManager.localize(this.hintKey)).append(" *").toString());
            }
            else {
                super.setHint(LocalizationManager.localize(this.hintKey).toString());
            }
        }
        else {
            super.setHint(null);
        }
        // The field is hidden when the flag is false or the rule says GONE. MANDATORY and VISIBLE
        // both show it.
        if ((!(this.ruleVisible)) || (this.ruleVisibility == CustomerRuleSet.Visibility.GONE)) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
        }
    }

    public CustomerRuleSet.Visibility getCustomerRuleSetVisibility() {
        return this.ruleVisibility;
    }

    @Override
    public void setHintByKey(String hintKey) {
        this.hintKey = hintKey;
        refreshHint();
    }
}
