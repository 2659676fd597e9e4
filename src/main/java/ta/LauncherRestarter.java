package ta;

import android.app.Activity;
import android.content.Intent;

/**
 * After the country and language were confirmed in the localization dialog or changed in the
 * settings: the app starts again at its launcher (SplashActivity), which opens the main screen for
 * the saved choice. A change that needs a reload (another country) has the launcher clear the
 * caches of the previous one ("extra.clear.caches").
 */
public final class LauncherRestarter {

    private LauncherRestarter() {
    }

    public static void restart(Activity activity, boolean reload) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.putExtra("extra.clear.caches", reload);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
