/*
 * Gives the newsletter form's code one object holding its twenty-two views. These run from the two
 * progress buttons and five text inputs to the list, the scroll container and the error, info and
 * status labels. The constructor stores each argument in the field of the same name and looks
 * nothing up, and getRoot returns the outer LinearLayout. Three fields, countryField, countryList
 * and footerSection, are nested bindings whose own views are reached through them.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.HeaderSectionBinding;
import app.binding.ProductPageBinding;
import app.binding.TabContainerBinding;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * The newsletter form with cut-corner buttons (the Berner newsletter layout). The views are
 * looked up by the activity and passed in layout order.
 */
public final class FormScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Both buttons share one type, so save and cancel are told apart only by argument position.
     */
    public final CutCornerViewProgressButton saveButton;
    public final CutCornerViewProgressButton cancelButton;
    public final AppCompatCheckBox termsCheckBox;
    /**
     * Declared only as View, so code using firstView or secondView must cast to reach anything
     * beyond View methods.
     */
    public final View firstView;
    public final View secondView;
    public final EditTextFont titleInput;
    public final EditTextFont nameInput;
    public final EditTextFont emailInput;
    public final EditTextFont phoneInput;
    /**
     * Declared as an autocomplete view rather than EditTextFont, so it can take an adapter of
     * suggestions.
     */
    public final AppCompatAutoCompleteTextView cityInput;
    public final TextViewFont cityLabel;
    public final EditTextFont streetInput;
    public final ProductPageBinding countryField;
    public final HeaderSectionBinding countryList;
    public final TextViewFont hintLabel;
    public final TabContainerBinding footerSection;
    public final RecyclerView itemList;
    public final ScrollView formScroll;
    public final TextViewLocalizable errorLabel;
    public final TextViewLocalizable infoLabel;
    public final TextViewFont statusLabel;

    /**
     * Positions matter more than types here. The five EditTextFont, three TextViewFont, two
     * button, two plain View and two TextViewLocalizable arguments can each be swapped with one of
     * their own type without a compile error. They would then fill the wrong fields, so callers
     * must keep the declared order.
     */
    public FormScreenBinding(LinearLayout rootView, CutCornerViewProgressButton saveButton,
                             CutCornerViewProgressButton cancelButton, AppCompatCheckBox termsCheckBox,
                             View firstView, View secondView, EditTextFont titleInput, EditTextFont nameInput,
                             EditTextFont emailInput, EditTextFont phoneInput, AppCompatAutoCompleteTextView cityInput,
                             TextViewFont cityLabel, EditTextFont streetInput, ProductPageBinding countryField,
                             HeaderSectionBinding countryList, TextViewFont hintLabel, TabContainerBinding footerSection,
                             RecyclerView itemList, ScrollView formScroll, TextViewLocalizable errorLabel,
                             TextViewLocalizable infoLabel, TextViewFont statusLabel) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.termsCheckBox = termsCheckBox;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleInput = titleInput;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.streetInput = streetInput;
        this.countryField = countryField;
        this.countryList = countryList;
        this.hintLabel = hintLabel;
        this.footerSection = footerSection;
        this.itemList = itemList;
        this.formScroll = formScroll;
        this.errorLabel = errorLabel;
        this.infoLabel = infoLabel;
        this.statusLabel = statusLabel;
    }

    @Override
    public LinearLayout getRoot() {
        // The LinearLayout given first, returned as the root.
        return rootView;
    }
}
