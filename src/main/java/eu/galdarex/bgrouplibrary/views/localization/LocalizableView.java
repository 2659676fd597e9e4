package eu.galdarex.bgrouplibrary.views.localization;

import android.content.Context;

import eu.galdarex.bgrouplibrary.data.LocalizedString;

/**
 * A view whose text LocalizationManager sets from a localization key.
 */
public interface LocalizableView {

    boolean isInEditMode();

    Context getApplicationContext();

    void setKey(String localizationKey);

    void setText(CharSequence text);

    void setText(LocalizedString localizedText);
}
