package listeners;

import android.view.ViewTreeObserver;

import app.common2.CommonUtils;
import eu.galdarex.berner.activities.MainActivity;

/**
 * Runs once the main screen (kind 0) has been laid out with its side menu: the menu's header
 * takes the current user mode (logo and login info). It removes itself after that first layout,
 * since every rebuild of the menu adds a new one.
 */
public class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;
    public final int kind;

    public MenuLayoutListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.rootLayout != null) {
            activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (kind == 0 && activity.sideMenu != null) {
            activity.updateLogoVisibility(CommonUtils.getUserMode());
        }
    }
}
