/*
 * Toolbar whose title is driven by a localization key. Each constructor runs init, which passes
 * the XML attributes to Localization.setText and then sets the title from the key. In the layout
 * editor the title is the raw key; at run time it is the localized string. The stored key is
 * reused by both refreshLocalization methods, while the setTextByKey variants set the title once
 * without storing their key.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.Localization;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import org.apache.commons.lang3.StringUtils;

public class ToolbarLocalizable extends Toolbar implements Localizable, HasLocalizedText
{
    /**
     * Key reused by refreshLocalization; only setKey assigns it here, so it stays null until
     * setKey is called.
     */
    private String key;

    public ToolbarLocalizable(Context context) {
        super(context);
        init(context, null);
    }

    public ToolbarLocalizable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToolbarLocalizable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        Localization.setText(this, attrs);

        // In the layout editor the localization lookup is skipped and the raw key is shown as the
        // title.
        if (isInEditMode()) {
            setText(key);
        } else {
            setTextByKey(key);
        }
    }

    @Override
    public void setKey(String localizationKey) {
        key = localizationKey;
    }

    @Override
    public void setTextByKey(String localizationKey) {
        // A null or empty key leaves the current title unchanged, and the key is not stored.
        if (StringUtils.isNotEmpty(localizationKey)) {
            setTitle(LocalizationManager.localizeWithArgs(localizationKey).toString());
        }
    }

    @Override
    public void setTextByKeyWithLanguage(String localizationKey, String climbCountryId, String languageId) {
        if (StringUtils.isNotEmpty(localizationKey)) {
            // The lookup uses the given country and language ids.
            setTitle(Localization.getStringWithLanguage(localizationKey, climbCountryId, languageId).toString());
        }
    }

    @Override
    public void setText(CharSequence text) {
        setTitle(text);
    }

    @Override
    public void setText(LocalizedString text) {
        setText(text.toString());
    }

    @Override
    public void setFormatArgs(Object[] formatArgs) {
        //method() intentionally left blank.
    }

    @Override
    public void refreshLocalization() {
        // With no stored key, refreshing does nothing and the title stays as it was.
        if (StringUtils.isNotEmpty(key)) {
            setTitle(LocalizationManager.localizeWithArgs(key).toString());
        }
    }

    @Override
    public void refreshLocalization(String climbCountryId, String languageId) {
        if (StringUtils.isNotEmpty(key)) {
            setTitle(Localization.getStringWithLanguage(key, climbCountryId, languageId).toString());
        }
    }

    /**
     * Returns the application context of the view's context
     */
    @Override
    public Context getApplicationContext() {
        return super.getContext().getApplicationContext();
    }
}
