package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import localizable.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.Localizable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import app.loading.ProgressAnimator;
import app.loading.ProgressButtonBase;
import app.loading.ProgressState;

import loadingattrs.ProgressButtonAttrs;

/**
 * Progress button whose text comes from a localization key. Key changes update both the shown text
 * and idleText.
 */
public class ProgressButtonLocalizable extends ProgressButtonBase implements Localizable, LocalizationAware {

  public String key;

  public ProgressButtonLocalizable(Context context, AttributeSet attrs) {
    super(context, attrs);

    progressAnimator = new ProgressAnimator(this, 0);
    completeAnimator = new ProgressAnimator(this, 1);
    errorAnimator = new ProgressAnimator(this, 2);
    idleAnimator = new ProgressAnimator(this, 3);
    strokeWidth = (int) getContext().getResources().getDimension(R.dimen.progress_button_height);

    TypedArray a = context.obtainStyledAttributes(attrs, ProgressButtonAttrs.STYLEABLE, 0, 0);
    // The finally block recycles the array even if reading an attribute throws.
    if (a != null) {
      try {
        idleText  = a.getString(4);
        completeText = a.getString(3);
        errorText = a.getString(5);
        progressText = a.getString(6);
        completeIcon = a.getResourceId(11, 0);
        errorIcon = a.getResourceId(10, 0);
        cornerRadius = a.getDimension(12, 0.0F);
        paddingProgress = a.getDimensionPixelSize(13, 0);

        int defTextColor = getResources().getColor(R.color.bg_progress_text);
        int def3TextColor = getResources().getColor(R.color.bg_progress_text_loading);

        int defColor = getResources().getColor(R.color.bg_progress_stroke);

        // Indices 0 to 2 are color state list resource ids, each falling back to a library color.
        int drawableColor = a.getResourceId(0,  R.color.bg_progress_drawable);
        idleColorState = getResources().getColorStateList(drawableColor);

        int bgColor = a.getResourceId(1,  R.color.bg_progress_bg);
        completeColorState =  getResources().getColorStateList(bgColor);

        int borderColor = a.getResourceId(2,  R.color.bg_progress_border);
        errorColorState = getResources().getColorStateList(borderColor);


        progressColor = a.getColor(7, defTextColor);
        indicatorColor = a.getColor(8, defColor);
        indicatorBackgroundColor = a.getColor(9, def3TextColor);
      }
      finally {
        a.recycle();
      }

    }
    maxProgress = 100;
    state = 2;
    ProgressState progressState = new ProgressState();
    progressState.enabled = this.isEnabled();
    progressState.progress = this.getProgress();
    lastState = progressState;
    // idleText is null when the attribute is absent.
    setText(idleText);
    initIdleDrawable();
    setBackgroundCompat(idleDrawable);

    // Runs last, after the idle text and idle drawable are in place.
    LocalizationManager.initFromAttributes(this, attrs);
  }

  @Override
  public void setKey(String key)  {
    this.key  = key;
    refreshText();
  }

  @Override
  public void setText(LocalizedString text) {
    // A null LocalizedString passes null on instead of throwing.
    setText(text != null ? text.toString() : null);
  }

  public void setTextByKey(String key) {
    LocalizationManager.setLocalizedText(this, key);
    // idleText follows the localized text for the same key.
    setIdleText(LocalizationManager.localize(key).toString());
  }

  @Override
  public final void formatWithArgs(String bilingualSeparator, String format) {
    if (StringUtils.isNotEmpty(key)) {
      String localizedKey = key;

      LocalizationManager.setLocalizedTextFromFile(this, localizedKey, bilingualSeparator, format);
      // idleText gets the same file-loaded string that is set as the displayed text.
      setIdleText(LocalizationManager.loadAndLocalize(localizedKey, bilingualSeparator, format).toString());
    }
  }

  public void setFormatArgs(Object[] args) {
    // Only the displayed text changes. idleText keeps its previous value.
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
