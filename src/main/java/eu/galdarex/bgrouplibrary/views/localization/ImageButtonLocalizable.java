package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import app.ui.common.DensityUtils;

import app.ui.items.IconPosition;

import attrs.StyleableAttrs;

/**
 * Icon and label inside a RelativeLayout, hosted in a ConstraintLayout. Only the label is
 * localized.
 */
public class ImageButtonLocalizable extends ConstraintLayout implements LocalizableView, LocalizationAware {

  // region {{-- FIELDS --}}

  public final RelativeLayout iconContainer;
  public final TextView labelView;
  public final ImageView iconView;

  public String key;

  // endregion {{-- END OF FIELDS --}}


  // region {{-- CONSTRUCTORS --}}

  public ImageButtonLocalizable(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflate content view
    LayoutInflater layerInflater = LayoutInflater.from(context);
    // Inflated before any attribute handling, because the code below needs iconView and labelView.
    View contentView = layerInflater.inflate(R.layout.localized_icon_button, this, true);

    // Get references to the various components
    iconContainer = contentView.findViewById(R.id.icon_container);
    labelView = contentView.findViewById(R.id.label);
    iconView = contentView.findViewById(R.id.icon);

    // Without attrs, no key, icon, color or icon position is applied.
    if (attrs != null) {
      LocalizationManager.initFromAttributes(this, attrs);

      Resources.Theme theme = getContext().getTheme();
      TypedArray buttonStyle = theme.obtainStyledAttributes(attrs, StyleableAttrs.IMAGE_BUTTON_LOCALIZABLE, 0, 0);

      // Index 1 is the icon. It replaces the layout's icon only when set.
      if (buttonStyle.hasValue(1)) {
        iconView.setImageResource(buttonStyle.getResourceId(1, 0));
      }

      // Index 2 selects the icon position from IconPosition.VALUES, defaulting to entry 0.
      setIconPosition(IconPosition.VALUES.get(buttonStyle.getInteger(2, 0)));

      // Index 0 is one color applied to both the icon tint and the label text.
      if (buttonStyle.hasValue(0)) {
        int color = buttonStyle.getColor(0, 0);
        iconView.setColorFilter(color);
        labelView.setTextColor(color);
      }

      buttonStyle.recycle();
    }


    // Resolves the theme's selectable background so the whole view shows press feedback. Passing
    // true follows references down to a resource id.
    TypedValue outValue = new TypedValue();
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    setBackgroundResource(outValue.resourceId);

    // The 8 dp padding is converted to pixels for the current screen density.
    int pad = (int) DensityUtils.toPixels(context, 8.0F);
    setPadding(pad, pad, pad, pad);
  }

  // endregion {{-- END OF CONSTUCTORS --}}


  // region {{-- METHODS --}}

  /**
   * Sets the image for the button.
   *
   * @param resourceId Res id for the image.
   */
  public void setImageResource(int resourceId) {
    iconView.setImageResource(resourceId);
  }

  /**
   * Sets the icon position on the button. Use only {@link IconPosition#LEFT} and {@link IconPosition#RIGHT}.
   *
   * @param iconPosition Position for the icon.
   */
  public void setIconPosition(IconPosition iconPosition) {
    // Both casts require the icon and label to be children of a RelativeLayout, or a
    // ClassCastException follows.
    RelativeLayout.LayoutParams imageParams = (android.widget.RelativeLayout.LayoutParams) iconView.getLayoutParams();
    RelativeLayout.LayoutParams textParams = (android.widget.RelativeLayout.LayoutParams) labelView.getLayoutParams();

    // The opposite END_OF rule is removed so the two views never reference each other, which
    // RelativeLayout rejects as a circular dependency. Any other position leaves the rules as they
    // are.
    if (iconPosition == IconPosition.LEFT) {
      textParams.addRule(RelativeLayout.END_OF, iconView.getId());
      imageParams.removeRule(RelativeLayout.END_OF);
    } else if (iconPosition == IconPosition.RIGHT) {
      imageParams.addRule(RelativeLayout.END_OF, labelView.getId());
      textParams.removeRule(RelativeLayout.END_OF);
    }

    iconView.setLayoutParams(imageParams);
    labelView.setLayoutParams(textParams);
  }

  /**
   * Sets the button icon size in dp units.
   *
   * @param size Icon size in dp.
   */
  public void setIconSize(int size) {
    RelativeLayout.LayoutParams imageParams = (android.widget.RelativeLayout.LayoutParams) iconView.getLayoutParams();
    // Width and height get the same value, so the icon is always square.
    imageParams.width = imageParams.height = DensityUtils.toPixelSize(iconView.getContext(), size);
    iconView.setLayoutParams(imageParams);
  }

  /**
   * Sets the icon color and the text color to the same color.
   *
   * @param color Color for the icon.
   */
  public void setColorFilter(int color) {
    iconView.setColorFilter(color);
    // A transparent colour (an item with no tint) leaves the icon as it is and the label its own text colour.
    if (color != 0) labelView.setTextColor(color);
  }

  /**
   * Sets the text appearance for label.
   *
   * @param resourceId Res id for style.
   */
  public void setTextAppearance(@StyleRes int resourceId) {
    labelView.setTextAppearance(resourceId);
  }

  public void setCenterHorizontal(boolean isCentered) {
    // Cast requires iconContainer to sit directly inside a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();

    // Center
    if (isCentered) {
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    } else {
      layoutParams.gravity = Gravity.NO_GRAVITY;
    }

    iconContainer.setLayoutParams(layoutParams);
  }

  /**
   * Sets text for the button with CharSequence variable.
   *
   * @param charSequence CharSequence for the button
   */
  @Override
  public void setText(CharSequence charSequence) {
    // Only the label changes. This view does not draw text itself.
    labelView.setText(charSequence);
  }

  @Override
  public void setText(LocalizedString text) {
    setText(text.toString());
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
  public final void formatWithArgs(String bilingualSeparator, String format) {
    if (StringUtils.isNotEmpty(key)) {
      LocalizationManager.setLocalizedTextFromFile(this, key, bilingualSeparator, format);
    }
  }


  public void setFormatArgs(Object[] args) {
    // Goes through setText(CharSequence), so the formatted string lands on the label. The key is
    // kept.
    setText(LocalizationManager.localizeWithArgs(key, args).toString());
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

  // endregion {{-- END OF METHODS --}}

}
