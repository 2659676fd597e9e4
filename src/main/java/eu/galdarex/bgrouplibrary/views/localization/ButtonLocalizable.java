/*
 * Sets a button's text from a localization key, read from XML attributes or given through setKey.
 * refreshText reloads the text from the stored key. formatWithArgs loads it with a separator and
 * format, and setFormatArgs fills it with arguments.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class ButtonLocalizable extends AppCompatButton implements LocalizableView, LocalizationAware {

  /**
   * Stays null until it is set; refreshText and formatWithArgs do nothing while it is empty.
   */
  public String key;

  /** A button made in code, without XML attributes (its key is set later). */
  public ButtonLocalizable(Context context) {
    // Passes null attributes, so initFromAttributes finds no key in XML.
    this(context, null);
  }

  public ButtonLocalizable(Context context, AttributeSet attrs) {
    super(context, attrs);
    LocalizationManager.initFromAttributes(this, attrs);
  }

  @Override
  public void setKey(String key) {
    this.key = key;
    setTextByKey(key);
  }

  public void setTextByKey(String key) {
    LocalizationManager.setLocalizedText(this, key);
  }

  @Override
  public void setText(LocalizedString text) {
    // A null LocalizedString throws NullPointerException here.
    setText(text.toString());
  }

  @Override
  public final void formatWithArgs(String bilingualSeparator, String format) {
    if (StringUtils.isNotEmpty(key)) {
      LocalizationManager.setLocalizedTextFromFile(this, key, bilingualSeparator, format);
    }
  }

  public void setFormatArgs(Object[] args) {
    // Writes the localized, argument-filled text directly; the stored key is kept, so a later
    // refreshText replaces this text with the plain localization.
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

  public ButtonLocalizable(Context context, AttributeSet attrs, int defStyleAttr) {
    // Drops defStyleAttr and skips initFromAttributes, so a key given in XML is not read through
    // this constructor.
    super(context, attrs);
  }

}
