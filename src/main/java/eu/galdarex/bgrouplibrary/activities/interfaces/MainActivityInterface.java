/*
 * Contract for the main screen, exposing its app bar, tab and toolbar widgets and a way to open
 * the login screen.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public interface MainActivityInterface {
    /**
     * Action string kept alongside the login entry point.
     */
    String ACTION_LOGIN = "LOGIN";

    MainActivityInterface getMainActivity();

    AppBarLayout getAppBarLayout();

    TabLayout getTabLayout();

    Toolbar getToolbar();

    void showLoginFragment();
}
