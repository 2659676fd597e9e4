package eu.galdarex.bgrouplibrary.views.localization;

import android.content.Context;

import eu.galdarex.bgrouplibrary.data.LocalizedString;

/**
 * Interface providing all the calls a localizable layout or view can make.
 */
public interface Localizable {

    /**
     * Mirrors View.isInEditMode, so implementors can show raw keys in layout previews instead of
     * looking them up.
     */
    boolean isInEditMode();

    Context getApplicationContext();

    void setKey(String localizationKey);

    void setTextByKey(String localizationKey);

    void setTextByKeyWithLanguage(String localizationKey, String climbCountryId, String languageId);

    void setText(CharSequence text);

    void setText(LocalizedString localizedText);

    void setFormatArgs(Object[] formatArgs);
}
