/*
 * A SwitchCompat whose label comes from a localization key: the constructor hands the attributes
 * to LocalizationManager, and setTextByKey registers the view and sets the localized text. Unlike
 * the sibling views, setKey here refreshes the text at once. formatWithArgs and setFormatArgs
 * rebuild the label from the stored key.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class SwitchLocalizable extends SwitchCompat implements LocalizableView, LocalizationAware {

    public String key;

    public SwitchLocalizable(Context context, AttributeSet attrs) {
        super(context, attrs);
        LocalizationManager.initFromAttributes(this, attrs);
    }

    @Override
    public final void formatWithArgs(String key, String target) {
        if (StringUtils.isNotBlank(this.key)) {
            LocalizationManager.setLocalizedTextFromFile(this, this.key, key, target);
            this.setText(LocalizationManager.loadAndLocalize(this.key, key, target).toString());
        }
    }

    @Override
    public final void refreshText() {
        if (StringUtils.isNotBlank(key)) {
            setTextByKey(key);
        }
    }

    @Override
    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    /**
     * Registers and shows the text but does not change the key field.
     */
    public void setTextByKey(String key) {
        LocalizationManager.setLocalizedText(this, key);
        setText(LocalizationManager.localize(key).toString());
    }

    public void setFormatArgs(Object[] formatArgs) {
        super.setText(LocalizationManager.localizeWithArgs(key, formatArgs).toString());
        this.invalidate();
    }

    @Override
    public void setKey(String key) {
        this.key = key;
        refreshText();
    }

    @Override
    public void setText(LocalizedString text) {
        // A null LocalizedString leads to setText(null), which TextView shows as empty text.
        setText(text != null ? text.toString() : null);
    }
}
