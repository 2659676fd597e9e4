/*
 * Pairs a Locale with its display label, the text LocaleSpinnerAdapter shows for it.
 */
package app.ui2;

import java.util.Locale;

public final class LanguageOption {

    public final Locale   locale;
    public final String   label;


    public LanguageOption(String label, Locale locale) {
        this.locale = locale;
        this.label = label;
    }
}
