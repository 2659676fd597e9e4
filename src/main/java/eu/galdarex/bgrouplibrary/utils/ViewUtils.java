package eu.galdarex.bgrouplibrary.utils;

import app.ui.common.ApiClient;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.utils.Logger;

/**
 * Utility Class for the views
 */
public class ViewUtils {

    /**
     * Value for views disabled
     */
    public static final float DISABLED_ALPHA = 0.6f;

    /**
     * Value for views enabled
     */
    public static final float ENABLED_ALPHA = 1.0f;

    /**
     * Controlled accelerator
     */
    private static final Interpolator ACCELERATOR = new AccelerateInterpolator();

    /**
     * Log tag for fade().
     */
    private static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * Private constructor to prevent instantiation
     */
    private ViewUtils() {
    }

    /**
     * Expands the specified view using default computed duration
     * @param v, the view to expand
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height in dp is used as the duration in ms. Example: 300 px at density 2.0 gives 150
        // ms.
        final int height = (int) (v.getMeasuredHeight() / (v.getContext().getResources().getDisplayMetrics().density));
        expand(v, height);

    }

    /**
     * Expands the specified view
     * @param view     , the view to expand
     * @param duration in milliseconds
     */
    public static void expand(final View view, long duration) {

        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();

        // Starts at 1 px so the view does not appear at full height before the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later content changes resize the view
                // instead of pinning the measured pixel height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };


        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setDuration(duration);

        view.startAnimation(a);
    }

    /**
     * Collapses the specified view using default computed duration
     * @param view, the view to collapse
     */
    public static void collapse(final View view) {
        final int height = (int) (view.getMeasuredHeight() / (view.getContext().getResources().getDisplayMetrics().density));
        collapse(view, height);
    }

    /**
     * Collapses the specified view; the duration is computed from the view height
     * @param view     , the view to collapse
     * @param duration in milliseconds
     */
    public static void collapse(final View view, long duration) {

        // Uses the last measured height, so the view must already have been laid out; an
        // unmeasured view collapses from 0.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The end hides the view but leaves the layout height at the last shrunk value;
                // expand resets it to 1 before animating.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        // Duration is the initial height in dp, read as ms. Example: 480 px at density 3.0 gives
        // 160 ms.
        int computedDuration = (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density);

        a.setDuration(computedDuration);
        view.startAnimation(a);
    }

    /**
     * Rotates the specified view
     * @param view,     the view to rotate
     * @param fromDegX, the starting degrees for rotation
     * @param toDegX,   the ending degrees for rotation
     * @param duration, in milliseconds
     */
    public static void rotate(View view, float fromDegX, float toDegX, int duration) {

        // Cancelling a running animation first stops two rotations from overlapping on the view.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        }

        // The pivot is the centre in absolute pixels from the current size. Before layout both are
        // 0, putting the pivot at the top-left corner.
        RotateAnimation animation = new RotateAnimation(fromDegX,
                toDegX,
                Animation.ABSOLUTE,
                0.5f * view.getWidth(),
                Animation.ABSOLUTE,
                0.5f * view.getHeight());

        // -1 keeps the animation's default duration.
        if (duration != -1) {
            animation.setDuration(duration);
        }
        // fillAfter keeps the end angle on screen. View animations only transform drawing, so the
        // view's rotation property is unchanged.
        animation.setFillAfter(true);
        animation.setFillBefore(true);

        view.startAnimation(animation);

    }

    /**
     * Rotates the specified view
     * @param view,     the view to rotate
     * @param fromDegX, the starting degrees for rotation
     * @param toDegX,   the ending degrees for rotation
     */
    public static void rotate(View view, float fromDegX, float toDegX) {
        rotate(view, fromDegX, toDegX, -1);
    }

    /**
     * Fades in the specified view with specified duration and fade-in delay
     * @param view,     the view to fade in
     * @param duration, in milliseconds
     */
    public static void fadeIn(View view, long duration, long fadeInDelay) {
        // Fades from the current alpha property (0 when not visible) up to fully opaque and ends
        // VISIBLE.
        fade(view, view.getVisibility() == View.VISIBLE ? view.getAlpha() : 0.0f, ENABLED_ALPHA, View.VISIBLE, duration, fadeInDelay);
    }

    /**
     * Fades out the specified view with specified duration and fade-out delay
     * @param view,     the view to fade out
     * @param duration, in milliseconds
     */
    public static void fadeOut(View view, long duration, long fadeOutDelay) {
        fade(view, view.getAlpha(), 0.0f, View.INVISIBLE, duration, fadeOutDelay);
    }

    public static void fade(final View view, float alphaFrom, float alphaTo, final int onEndVisibility, long duration, final long startOffset) {

        Logger.d(TAG, String.format("fade: from(%f), to(%f)", alphaFrom, alphaTo));
        // A previous fade is cancelled so the new one starts from alphaFrom without two alpha
        // animations competing.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.setAnimation(null);
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setStartOffset(startOffset);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The animation alpha is multiplied by the view's own alpha, so this is reset to 1
                // first. Example: at 0.6, a 0.6 to 1.0 fade would otherwise show 0.36 to 0.6.
                view.setAlpha(ENABLED_ALPHA);
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With fillAfter the view stays at alphaTo; fadeOut ends INVISIBLE so it still
                // keeps its layout space.
                view.setVisibility(onEndVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(alphaAnimation);
    }

    private static int computeDurationFromHeight(View view) {
        int height = (int) (view.getMeasuredHeight() / (view.getContext().getResources().getDisplayMetrics().density));
        return height * 4;
    }

    /** VISIBLE. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** GONE. */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        setVisibleOrGone(view, visible);
    }

    /** Null (a view the layout lacks, as callers pass nullable views) is left alone. */
    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Each view VISIBLE when visible, else GONE. */
    public static void setAllVisible(java.util.List<? extends View> views, boolean visible) {
        for (View view : views) {
            setVisibleOrGone(view, visible);
        }
    }

    /** Shows the views when show is true and hides them (GONE) otherwise. */
    public static void applyToViews(boolean show, java.util.List<? extends View> views) {
        setAllVisible(views, show);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Returns <code>true</code> if all views from the array <code>views</code> are visible.
     * @param views, the views to check.
     */
    public static boolean areAllVisible(View... views) {
        // An empty array gives true. Every view is read, and a null element throws.
        boolean areAll = true;

        for (View view : views) {
            areAll &= (view.getVisibility() == View.VISIBLE);
        }

        return areAll;
    }

    /**
     * Returns <code>true</code> if at least one view from the array <code>views</code>
     * is visible.
     * @param views, the views to check.
     */
    public static boolean isAtLeastOneVisible(View... views) {
        // An empty array gives false.
        boolean one = false;
        for (View view : views)
            one |= (view.getVisibility() == View.VISIBLE);

        return one;
    }

    /**
     * Return the float value in dp
     * @param context, the context
     * @param px       the value in pixels
     */
    public static float pixelToDp(final Context context, final float px) {
        // Example: 300 px at density 2.0 is 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the float value in pixels
     * @param context, the context
     * @param dp       the value in dp
     */
    public static float dpToPixel(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Return the float value in sp
     * @param context, the context
     * @param px       the value in pixels
     */
    public static float pixelToSp(final Context context, final float px) {
        // scaledDensity includes the user's font scale, so sp and dp differ when that scale is not
        // 1.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns the float value in pixels
     * @param context, the context
     * @param sp       the value in sp
     */
    public static float spToPixel(final Context context, final float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Gets the dimension resource divided by the scaled density
     * @param dimen, the dimension resource id
     */
    public static float getDensityScaled(int dimen) {

        // Example: a 24 px dimension at scaledDensity 2.0 gives 12.
        float dimension = RESOURCES.getDimension(dimen) / DISPLAY_METRICS.scaledDensity;

        return dimension;
    }

    /**
     * These are initialized when the class loads, so BgroupApplication must already supply
     * resources and metrics when ViewUtils is first used.
     */
    private final static Resources RESOURCES = ApiClient.instance.getResources();
    private final static DisplayMetrics DISPLAY_METRICS = ApiClient.DISPLAY_METRICS;

    public static boolean isViewContains(View view, int rawX, int rawY) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        int w = view.getWidth();
        int h = view.getHeight();

        // All four edges are inclusive. Example: a view at x=100 with width 50 contains rawX 100
        // through 150.
        return !(rawX < x || rawX > x + w || rawY < y || rawY > y + h);
    }

    public static void hideSoftKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        if (ctx instanceof Activity) {
            inputManager.hideSoftInputFromWindow(((Activity) ctx).getWindow().getDecorView().getWindowToken(), 0);
        } else {
            inputManager.toggleSoftInput(0, 0);
        }
    }

    public static void showSoftKeyboard(Context ctx, View view) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) inputManager.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View anyView) {
        //let's get the activity from the view and pass it to the appropriate method
        if (anyView != null) {
            Context context = anyView.getContext();
            // Only a BaseActivity host hides the keyboard; other activities are left as they
            // are.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideKeyboard(anyView);
            }
        }

    }

    public static void showNumberPicker(Context mContext, String title, final boolean showPickerNumber,
                                        final int minValue, final int maxValue, int defValue, final NumberPickerCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_number_picker, null, false);
        final NumberPicker npPicker = view.findViewById(R.id.npPicker);
        final EditText etPicker = view.findViewById(R.id.etPicker);

        npPicker.setMinValue(minValue);
        npPicker.setMaxValue(maxValue);
        npPicker.setValue(defValue);
        // Exactly one input is shown: the spinner when showPickerNumber is set, otherwise the text
        // field.
        npPicker.setVisibility(showPickerNumber ? View.VISIBLE : View.GONE);

        etPicker.setHint(String.valueOf(defValue));
        etPicker.setText(String.valueOf(defValue));
        // The default is preselected so typing replaces it.
        etPicker.setSelection(0, String.valueOf(defValue).length());
        etPicker.setVisibility(showPickerNumber ? View.GONE : View.VISIBLE);
        final boolean[] handled = {false};

        new AlertDialog.Builder(mContext, R.style.BgroupDialogTheme)
                .setView(view)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The spinner keeps values within minValue..maxValue. Typed text is parsed
                        // as entered, and empty text gives minValue.
                        handled[0] = true;
                        int value;
                        try {
                            value = showPickerNumber ? npPicker.getValue() : !TextUtils.isEmpty(etPicker.getText().toString()) ? Integer.valueOf(etPicker.getText().toString()) : minValue;
                        } catch (NumberFormatException e) {
                            callback.onNothingSelected();
                            return;
                        }
                        callback.onNumberPicked(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handled[0] = true;
                        callback.onNothingSelected();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!handled[0]) {
                            callback.onNothingSelected();
                        }
                    }
                })
                .show();
    }

    public interface NumberPickerCallback {
        void onNumberPicked(int number);

        void onNothingSelected();
    }

    /**
     * Reports only transitions between empty and non-empty. It starts as empty, so the first
     * non-empty text fires onEmptyChanged(false) and an initially empty field fires nothing.
     */
    public static class BgroupTextWatcher implements TextWatcher {

        private boolean isEmpty = true;


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (editable.length() == 0 && !isEmpty) {
                onEmptyChanged(true);
                isEmpty = true;
            } else if (isEmpty && editable.length() > 0) {
                onEmptyChanged(false);
                isEmpty = false;
            }


        }

        /**
         * Fired when the text associated to the editText is changed from non empty to empty and the other way around.
         * @param isEmpty, <code>true</code> if the editText is empty, <code>false</code> otherwise
         */
        public void onEmptyChanged(boolean isEmpty) {

        }
    }

    private static final ViewUtils ourInstance = new ViewUtils();

    /**
     * The shared instance holds no state; all members are static.
     */
    public static ViewUtils getInstance() {
        return ourInstance;
    }
}
