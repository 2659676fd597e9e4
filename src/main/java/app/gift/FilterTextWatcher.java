/*
 * Text watcher with two behaviours, picked by which constructor is used. Kind 0 holds an input
 * field and a typeface, and shows the field in italic while it is empty and in normal style once
 * it has text. Kind 1 holds a FilterFragment and a search row holder; it passes each new text to
 * the fragment's name filter, then shows or hides the row's clear button. Only onTextChanged does
 * work; the before and after callbacks do nothing for either kind.
 */
package app.gift;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.filter.SearchViewHolder;
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;

/**
 * Text watcher that either switches an input field's typeface style or filters by name
 */
public final class FilterTextWatcher implements TextWatcher {

    /**
     * Set to 0 or 1 by the constructor; it decides how the two Object fields below are cast.
     */
    public final int kind;
    public final Object typefaceOrFragment;
    public final Object viewOrHolder;

    public FilterTextWatcher(BgroupEditText inputField, Typeface typeface){
        this.kind = 0;
        this.viewOrHolder = inputField;
        this.typefaceOrFragment = typeface;
    }

    public FilterTextWatcher(FilterFragment fragment, SearchViewHolder holder) {
        this.kind = 1;
        this.typefaceOrFragment = fragment;
        this.viewOrHolder = holder;
    }


    @Override
    public void afterTextChanged(Editable editable) {
        switch(this.kind) {}
    }

    private void onAfterEdit(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch(this.kind) {}
    }

    private void onBeforeEdit(int start, int count, int after, CharSequence text) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        CharSequence textString;
        switch(this.kind) {
            case 0:
                // Style 2 is Typeface.ITALIC and style 0 is Typeface.NORMAL, so an empty field is
                // italic and typing "a" turns it normal.
                if(text.length() == 0) {
                    ((BgroupEditText)this.viewOrHolder).setTypeface((Typeface)this.typefaceOrFragment, 2);
                } else {
                    ((BgroupEditText)this.viewOrHolder).setTypeface((Typeface)this.typefaceOrFragment, 0);
                }
                break;
            default:
                FilterFragment fragment = (FilterFragment)this.typefaceOrFragment;
                // Null text reaches the fragment as null, not as an empty string.
                String name = text != null ? text.toString() : null;
                fragment.onNameFilter(name);
                SearchViewHolder holder = (SearchViewHolder)this.viewOrHolder;
                View clearButton = holder.clearButton;
                int visibility;
                // The clear button is visible only for non-empty text. Null or empty text
                // hides it.
                if(text != null && (textString = (CharSequence)text.toString()) != null) {
                    if (textString.length() > 0) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                } else {
                    visibility = View.GONE;
                }

                clearButton.setVisibility(visibility);
        }

    }

    private void onAfterEditAlt(Editable editable) {
    }

    private void onBeforeEditAlt(int start, int count, int after, CharSequence text) {
    }
}
