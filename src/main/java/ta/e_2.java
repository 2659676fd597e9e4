package ta;

import android.app.Activity;

/**
 * After the country and language were changed from the localization dialog: a change that needs
 * a reload redraws the hosting screen, so it shows the new language.
 */
public final class e_2 {

    private e_2() {
    }

    public static void e(Activity activity, boolean reload) {
        if (activity != null && reload && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
