/*
 * Works as an edit text whose localization key mostly drives the hint. The constructor reads the
 * key from the attributes and then a hint key from the styleable array, and setHintByKey stores
 * that hint key as the key. refreshText and formatWithArgs then re-localize the hint, while setKey
 * and setFormatArgs change the text. formatHint and transformHint return their input unchanged and
 * are the points a subclass can override.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import attrs.StyleableAttrs;

public class EditTextLocalizable extends AppCompatEditText implements LocalizableView, LocalizationAware {

  /**
   * After construction this holds the hint key, because setHintByKey overwrites any key read from
   * the attributes.
   */
  public String key;

  public EditTextLocalizable(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    LocalizationManager.setKeyFromAttributes(this, attrs);

    // The attributes are resolved against the application context's theme, not the view's own
    // context.
    Resources.Theme theme = getApplicationContext().getTheme();
    // Index 0 of this array holds the hint key; getString returns null when it is absent, and that
    // null becomes the stored key.
    TypedArray edit = theme.obtainStyledAttributes(attrs, StyleableAttrs.EDIT_TEXT_LOCALIZABLE, 0, 0);
    setHintByKey(edit.getString(0));
    edit.recycle();
  }

  @Override
  public void setKey(String key) {
    this.key = key;
    setTextByKey(key);
  }

  @Override
  public void setText(LocalizedString text) {
    // Treats the string as a key to look up, not as text to show.
    setTextByKey(text.toString());
  }

  public void setTextByKey(String key) {
    LocalizationManager.setLocalizedText(this, key);
  }

  @Override
  public final void formatWithArgs(@Nullable String bilingualSeparator, @Nullable String format) {
    if (StringUtils.isNotEmpty(key)) {
      String localizedKey = key;
      String localizedValue = LocalizationManager.loadAndLocalize(localizedKey, bilingualSeparator, format).toString();
      // The loaded value goes through formatHint, which returns it unchanged here, and becomes the
      // hint; the text is left as it is.
      setHint(formatHint(localizedValue, bilingualSeparator, format));
      key = localizedKey;
    }
  }

  public String formatHint(String hint, @Nullable String bilingualSeparator, @Nullable String format) {
    return hint;
  }

  public String transformHint(String hint) {
    return hint;
  }


  public void setFormatArgs(Object[] args) {
    // Changes the text, not the hint, using the stored key, which is usually the hint key.
    super.setText(LocalizationManager.localizeWithArgs(key, args).toString());
    invalidate();
  }

  @Override
  public final void refreshText() {
    if (StringUtils.isNotEmpty(key)) {
      // Re-localizes the hint, not the text.
      setHintByKey(key);
    }
  }

  @Override
  public Context getApplicationContext() {
    return getContext().getApplicationContext();
  }

  public void setHintByKey(String key) {
    String localized = LocalizationManager.localize(key).toString();
    // Lets a subclass rewrite the localized hint before it is shown.
    String hint = this.transformHint(localized);
    this.setHint(hint);
    this.key = key;
  }
}
