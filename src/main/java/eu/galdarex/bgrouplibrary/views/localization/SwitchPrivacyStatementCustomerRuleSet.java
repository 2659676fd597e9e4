/*
 * A localized switch paired with a separate label view, both shown or hidden according to a
 * CustomerRuleSet visibility. setLabelView must be called before updateLabel, which writes the
 * label and applies the visibility. A MANDATORY value appends " *" to the label.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import app.util2.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class SwitchPrivacyStatementCustomerRuleSet extends SwitchLocalizable {

    /**
     * Holds the value passed to the most recent updateLabel call and starts as VISIBLE.
     */
    public CustomerRuleSet.Visibility visibility = CustomerRuleSet.Visibility.VISIBLE;

    public TextView labelView;

    public SwitchPrivacyStatementCustomerRuleSet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateLabel(CustomerRuleSet.Visibility value, String labelKey, String privacyStatementKey) {
        visibility = value;
        // With both keys, the label text, e.g. "Accept *" when MANDATORY, is passed with the
        // privacy statement text to AppUtils.highlightText; with neither key the label text is
        // left as it was.
        if (StringUtils.isNotEmpty(labelKey) && StringUtils.isNotEmpty(privacyStatementKey)) {
            AppUtils.highlightText(labelView, LocalizationManager.localize(labelKey).toString() + (visibility == CustomerRuleSet.Visibility.MANDATORY ? " *" : ""), LocalizationManager.localize(privacyStatementKey).toString());
        } else if (StringUtils.isNotEmpty(labelKey) && labelView != null) {
            labelView.setText(LocalizationManager.localize(labelKey) + (visibility == CustomerRuleSet.Visibility.MANDATORY ? " *" : ""));
        }
        // Only MANDATORY and VISIBLE show the switch and its label; every other value hides both.
        boolean visible = visibility == CustomerRuleSet.Visibility.MANDATORY || visibility == CustomerRuleSet.Visibility.VISIBLE;
        AppUtils.setVisibleOrGone(this, visible);
        AppUtils.setVisibleOrGone(labelView, visible);
    }

    public void setLabelView(TextView labelView) {
        this.labelView = labelView;
    }

}
