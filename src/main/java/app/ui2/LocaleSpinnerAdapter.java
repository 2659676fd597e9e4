/*
 * Spinner adapter whose items are LanguageOption objects, shown by their label.
 */
package app.ui2;

import android.content.Context;

public final class LocaleSpinnerAdapter extends SpinnerOptionAdapter {

    public LocaleSpinnerAdapter(Context context, boolean showAllItem) {
        super(context, showAllItem);
    }


    @Override
    public final String labelOf(Object item) {
        // An item that is not a LanguageOption throws ClassCastException during setItems.
        LanguageOption language = (LanguageOption) item;
        return language.label;
    }
}
