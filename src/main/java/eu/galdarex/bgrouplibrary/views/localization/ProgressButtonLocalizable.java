/*
 * Gives a circular progress button a localized label that comes back after progress states. Each
 * key-based update sets both the current text and the idle-state text to the same localized value.
 * setKey goes through refreshText, and formatWithArgs loads the formatted value for both texts.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.util.AttributeSet;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import com.dd.CircularProgressButton;

public class ProgressButtonLocalizable extends CircularProgressButton implements LocalizableView, LocalizationAware {

  public String key;

  public ProgressButtonLocalizable(Context context, AttributeSet attrs) {
    super(context, attrs);

    LocalizationManager.initFromAttributes(this, attrs);
  }

  @Override
  public void setKey(String key)  {
    this.key  = key;
    // An empty key is stored, but refreshText then leaves both texts unchanged.
    refreshText();
  }

  @Override
  public void setText(LocalizedString text) {
    // Allows null, which clears the text instead of throwing.
    setText(text != null ? text.toString() : null);
  }

  public void setTextByKey(String key) {
    LocalizationManager.setLocalizedText(this, key);
    // Keeps the idle-state text equal to the shown label, so the label returns when the button
    // goes back to idle.
    setIdleText(LocalizationManager.localize(key).toString());
  }

  @Override
  public final void formatWithArgs(String bilingualSeparator, String format) {
    if (StringUtils.isNotEmpty(key)) {
      String localizedKey = key;

      LocalizationManager.setLocalizedTextFromFile(this, localizedKey, bilingualSeparator, format);
      // Loads the formatted value a second time for the idle-state text.
      setIdleText(LocalizationManager.loadAndLocalize(localizedKey, bilingualSeparator, format).toString());
    }
  }

  public void setFormatArgs(Object[] args) {
    // Changes only the current text; the idle-state text keeps the previous localization.
    super.setText(LocalizationManager.localizeWithArgs(key, args).toString());
    invalidate();
  }


  @Override
  public final void refreshText() {
    if (StringUtils.isNotEmpty(key)) {
      setTextByKey(key);
    }
  }

  @Override
  public Context getApplicationContext() {
    return getContext().getApplicationContext();
  }
}
