package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Unit conversions between dp, sp and pixels, view fades and the soft keyboard.
 */
public final class DensityUtils {

    /**
     * The app's resources (the system's before the Application exists) and their metrics, for
     * lookups and conversions that need no context.
     */
    public static final Resources resources = ApiClient.instance != null ? ApiClient.instance.getResources() : Resources.getSystem();
    public static final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPx(context, (float) dp));
    }

    public static float convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Like toPixels, rounded to a whole pixel size the way resource dimensions are.
     */
    public static int toPixelSize(Context context, int dp) {
        return (int) (dpToPx(context, (float) dp) + 0.5f);
    }

    /**
     * A text size in sp for TextView.setTextSize in the view's default unit, scaled by the
     * screen's density relative to its font scale.
     */
    public static float scaleTextSize(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, metrics) / metrics.scaledDensity;
    }

    /**
     * Fades view from one alpha to another over duration ms; visibility is applied when the fade
     * ends (at once for a view that is to be shown).
     */
    public static void animateAlpha(final View view, float from, float to, final int visibility, long duration) {
        view.animate().cancel();
        view.setAlpha(from);
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(to).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        }).start();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity behind context, whichever view has the focus.
     */
    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    /**
     * Shows the keyboard when a text field has the focus, hides it otherwise.
     */
    public static void updateKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused instanceof EditText) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            hideKeyboard(context);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
