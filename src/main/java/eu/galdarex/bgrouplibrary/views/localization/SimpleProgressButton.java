/*
 * A composite button that inflates a layout holding a ButtonLocalizable, a CustomProgressBar and
 * an ImageView, and forwards text, click, enabled-state and color calls to the inner button. The
 * constructor lets LocalizationManager read attributes first, then sets text from the key field,
 * then applies the styled attributes, so a text attribute replaces the keyed text on screen.
 * setLoading cross-fades between the inner button and the progress bar, and the loading field
 * keeps a repeated call from restarting the fades. refreshText, formatWithArgs and setFormatArgs
 * all rebuild the text from the stored key field.
 */
package eu.galdarex.bgrouplibrary.views.localization;

import eu.galdarex.bgrouplibrary.utils.StringUtils;

import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware;
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.items.IconPosition;

import app.ui.common.DensityUtils;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.LocalizedString;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;

public class SimpleProgressButton extends ConstraintLayout implements LocalizableView, LocalizationAware {

    /**
     * Background styles. The ordinals are the values of the buttonColor layout attribute;
     * setButtonColor maps the first eleven to their backgrounds and leaves the background of the
     * others as it is.
     */
    public enum ButtonColor {
        ACCENTED,
        SECONDARY_ACCENTED,
        TERTIARY,
        APPROVED,
        PRIMARY_DARK,
        RATE_CATEGORY,
        GREEN,
        RED,
        PROJECTS,
        STAR_RATE,
        LIGHT,
        STATEMENT_BLUE,
        CCV_ACCENTED
    }

    /**
     * Localization key used by refreshText, formatWithArgs and setFormatArgs; refreshText and
     * formatWithArgs do nothing while it is blank. setText(CharSequence) and
     * setText(LocalizedString) clear it, setText(String) does not.
     */
    public String key;
    /**
     * setLoading compares against this and updates it only after starting the fades, so writing it
     * directly makes the next matching setLoading call do nothing.
     */
    public boolean loading = false;
    public final ButtonLocalizable button;
    public final CustomProgressBar progressBar;
    public final ImageView icon;

    public SimpleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // this view and its children.
        View view = LayoutInflater.from(context).inflate(R.layout.simple_progress_button_layout, this, true);
        // The list rows (item_button) give this view the id "button" too: the lookup must find
        // the inner button, not this view.
        int ownId = getId();
        setId(View.NO_ID);
        button = view.findViewById(R.id.button);
        // The id is restored after the lookup so that constraints and lookups elsewhere that refer
        // to this view still find it.
        setId(ownId);
        progressBar = (CustomProgressBar) view.findViewById(R.id.customProgressBar);
        icon = view.findViewById(R.id.icon);
        // setTextByKey reads the key field right after this, so any key taken from the attributes
        // must be set before that call.
        LocalizationManager.initFromAttributes(this, attrs);
        setTextByKey(key);
        // Both default style arguments are 0, so only XML and theme values are read; the array is
        // recycled right after applyAttributes, which therefore must not keep it.
        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.attrs, 0, 0);
        applyAttributes(context, attributesArray);
        attributesArray.recycle();
        // In the layout editor both children show for preview; at run time the progress bar starts
        // INVISIBLE rather than GONE so it keeps its space, matching loading being false.
        if (this.isInEditMode()) {
            button.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Java picks this overload for String arguments, including the text attribute in
     * applyAttributes; it leaves key alone, so a later refreshText overwrites the text set here.
     */
    public void setText(String text) {
        button.setText(text);
    }

    @Override
    public void setText(CharSequence text) {
        button.setText(text);
        key = null;
    }

    @Override
    public void setText(LocalizedString text) {
        // toString() yields a String, so this resolves to setText(String), which keeps the key; it
        // is cleared here explicitly.
        setText(text != null ? text.toString() : null);
        key = null;
    }

    /**
     * Margins are changed on the current ConstraintLayout params and set back through
     * setLayoutParams so the new values trigger a relayout.
     */
    private void setIconLeftMargin(int leftMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        icon.setLayoutParams(layoutParams);
    }

    private void setIconRightMargin(int rightMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        icon.setLayoutParams(layoutParams);
    }

    /**
     * The icon is made square; a fractional size such as 24.7 is truncated to 24 pixels.
     */
    private void setIconSize(float size) {
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        //noinspection SuspiciousNameCombination
        layoutParams.width = layoutParams.height = (int) size;
        icon.setLayoutParams(layoutParams);
    }

    /**
     * The parameter key is a different value from the field this.key, which names the text;
     * nothing happens while the field is blank.
     */
    @Override
    public final void formatWithArgs(String key, String target) {
        if (StringUtils.isNotBlank(this.key)) {
            LocalizationManager.setLocalizedTextFromFile(this, this.key, key, target);
            button.setText(LocalizationManager.loadAndLocalize(this.key, key, target).toString());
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

    public ButtonLocalizable getButton() {
        return button;
    }

    /**
     * Attributes are applied in a fixed order: text, typography, padding, background, text color,
     * then icon tint, size, margins, position and source. Padding sides combine, e.g. allPadding
     * 16px with leftPadding 8px gives left 8 and the other three sides 16. The fallback values
     * passed to the getters are not used, because each read is behind a hasValue check.
     */
    public final void applyAttributes(Context context, TypedArray attributesArray) {
        ImageView icon = this.icon;
        ButtonLocalizable button = this.button;
        if (attributesArray.hasValue(R.styleable.attrs_attr_text)) {
            setText(attributesArray.getString(R.styleable.attrs_attr_text));
        }
        if (attributesArray.hasValue(R.styleable.attrs_android_textAppearance)) {
            button.setTextAppearance(attributesArray.getResourceId(R.styleable.attrs_android_textAppearance, R.style.TextAppearance_Button));
        }
        if (attributesArray.hasValue(R.styleable.attrs_android_textSize)) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributesArray.getDimensionPixelSize(R.styleable.attrs_android_textSize, 10));
        }
        if (attributesArray.hasValue(R.styleable.attrs_android_textAlignment)) {
            button.setTextAlignment(attributesArray.getInteger(R.styleable.attrs_android_textAlignment, 4));
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_allPadding)) {
            int padding = attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_allPadding,((int) DensityUtils.dpToPx(context, 16.0f)));
            button.setPadding(padding, padding, padding, padding);
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_leftPadding)) {
            int leftPadding = attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_leftPadding,((int) DensityUtils.dpToPx(context, 32.0f)));
            button.setPadding(leftPadding, button.getPaddingTop(), button.getPaddingRight(), button.getPaddingBottom());
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_rightPadding)) {
            int rightPadding = attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_rightPadding,((int) DensityUtils.dpToPx(context, 32.0f)));
            button.setPadding(button.getPaddingLeft(), button.getPaddingTop(), rightPadding, button.getPaddingBottom());
        }
        if (attributesArray.hasValue(R.styleable.attrs_buttonColor)) {
            // The attribute value indexes ButtonColor.values(), so it must lie between 0 and 12;
            // any other value throws ArrayIndexOutOfBoundsException.
            setButtonColor(ButtonColor.values()[attributesArray.getInteger(R.styleable.attrs_buttonColor, 5)]);
        }
        // Without a textColor attribute the text is forced to white, which replaces any color the
        // textAppearance set above.
        if (attributesArray.hasValue(R.styleable.attrs_android_textColor)) {
            button.setTextColor(attributesArray.getColorStateList(R.styleable.attrs_android_textColor));
        } else {
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.white));
        }

        IconPosition iconPosition = null;
        // iconSrcNoTint removes the tint; otherwise the tint is iconSrcTint, or white if that is
        // absent.
        if (attributesArray.getBoolean(R.styleable.attrs_attr_iconSrcNoTint, false)) {
            icon.setImageTintList(null);
        } else {
            icon.setImageTintList(ColorStateList.valueOf(attributesArray.getColor(R.styleable.attrs_attr_iconSrcTint, ContextCompat.getColor(context, R.color.white))));
        }
        // The icon stays hidden unless setIcon runs, either below through iconSrc or later from
        // code.
        AppUtils.setGone(icon);
        if (attributesArray.hasValue(R.styleable.attrs_attr_iconSize)) {
            setIconSize(attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_iconSize, 32));
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_iconLeftMargin)) {
            setIconLeftMargin(attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_iconLeftMargin, 0));
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_iconRightMargin)) {
            setIconRightMargin(attributesArray.getDimensionPixelSize(R.styleable.attrs_attr_iconRightMargin, 0));
        }
        // iconPosition is non-null only when the attribute is present, so the icon constraints are
        // rewritten only then; otherwise the constraints from the inflated layout stay.
        if (attributesArray.hasValue(R.styleable.attrs_attr_iconPosition)) {
            iconPosition = IconPosition.values()[attributesArray.getInteger(R.styleable.attrs_attr_iconPosition, IconPosition.LEFT.ordinal())];
        }
        if (iconPosition != null) {
            setIconPosition(IconPosition.values()[attributesArray.getInteger(R.styleable.attrs_attr_iconPosition, IconPosition.LEFT.ordinal())]);
        }
        if (attributesArray.hasValue(R.styleable.attrs_attr_iconSrc)) {
            setIcon(attributesArray.getResourceId(R.styleable.attrs_attr_iconSrc, 0));
        }
    }

    /**
     * The argument is a color resource id resolved through ContextCompat, not a color int, and it
     * becomes the progress bar's background.
     */
    public void setActiveButtonColor(int color) {
        progressBar.setBackgroundColor(ContextCompat.getColor(progressBar.getContext(), color));
    }

    /**
     * Null gets the RATE_CATEGORY background. Cases follow enum declaration order, so reordering
     * ButtonColor changes which background each value gets; ordinals 11 and 12 leave the current
     * background unchanged.
     */
    public void setButtonColor(ButtonColor color) {
        if (color == null) {
            button.setBackgroundResource(R.drawable.rate_category_button_bg);
        } else {
            switch (color.ordinal()) {
                case 0:
                    button.setBackgroundResource(R.drawable.primary_button_bg);
                    break;
                case 1:
                    button.setBackgroundResource(R.drawable.secondary_button_bg);
                    break;
                case 2:
                    button.setBackgroundResource(R.drawable.tertiary_button_bg);
                    break;
                case 3:
                    button.setBackgroundResource(R.drawable.approved_button_bg);
                    break;
                case 4:
                    button.setBackgroundResource(R.drawable.primary_dark_button_bg);
                    break;
                case 5:
                    button.setBackgroundResource(R.drawable.rate_category_button_bg);
                    break;
                case 6:
                    button.setBackgroundResource(R.drawable.green_inside_back_button_bg);
                    break;
                case 7:
                    button.setBackgroundResource(R.drawable.red_inside_cancel_button_bg);
                    break;
                case 8:
                    button.setBackgroundResource(R.drawable.projects_toolbar_icon_bg);
                    break;
                case 9:
                    button.setBackgroundResource(R.drawable.star_rate_button_bg);
                    break;
                case 10:
                    button.setBackgroundResource(R.drawable.light_button_bg);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setEnabled(boolean value) {
        button.setEnabled(value);
        icon.setEnabled(value);
    }

    public void setFormatArgs(Object[] formatArgs) {
        // Formats the stored key with the given arguments and bypasses both setText paths, so key
        // is kept.
        button.setText(LocalizationManager.localizeWithArgs(key, formatArgs).toString());
        invalidate();
    }

    /**
     * Also makes the icon visible, which is the only way it is shown after applyAttributes hides
     * it.
     */
    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        AppUtils.setVisible(icon);
    }

    public void setIconPosition(IconPosition iconPosition) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        // startToStart is cleared first. Any position other than LEFT or RIGHT, including null, leaves it
        // UNSET.
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        if (iconPosition == IconPosition.LEFT) {
            layoutParams.startToStart = R.id.button;
        } else if (iconPosition == IconPosition.RIGHT) {
            layoutParams.endToEnd = R.id.button;
        }
        icon.setLayoutParams(layoutParams);
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Example: after setLoading(true), the button fades to alpha 0 and becomes INVISIBLE while the
     * progress bar fades to 1 and becomes VISIBLE; INVISIBLE keeps both sizes, so the container
     * does not resize.
     */
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            if (loading) {
                DensityUtils.animateAlpha(button, button.getAlpha(), 0.0f, View.INVISIBLE, 0);
                DensityUtils.animateAlpha(progressBar, progressBar.getAlpha(), 1.0f, View.VISIBLE, 250);
            } else {
                DensityUtils.animateAlpha(button, button.getAlpha(), 1.0f, View.VISIBLE, 250);
                DensityUtils.animateAlpha(progressBar, progressBar.getAlpha(), 0.0f, View.INVISIBLE, 0);
            }
            this.loading = loading;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    /**
     * Registers this view with the manager under the given key and shows its text now, but does
     * not store the key in the field that refreshText reads.
     */
    public void setTextByKey(String key) {
        LocalizationManager.setLocalizedText(this, key);
        button.setText(LocalizationManager.localize(key).toString());
    }

    public void setTextColor(int color) {
        // The argument is a color resource id, resolved to a ColorStateList.
        button.setTextColor(ContextCompat.getColorStateList(button.getContext(), color));
    }
}
