package drawers;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupDrawerLayout;

/**
 * The views of a screen laid out in a drawer with a collapsing toolbar: the root drawer, the
 * collapsing toolbar, the drawer (the root again) and the toolbar.
 */
public final class DrawerBinding implements ViewBinding {

    public final BgroupDrawerLayout rootView;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final BgroupDrawerLayout drawerLayout;
    public final AdvancedToolbar toolbar;

    public DrawerBinding(BgroupDrawerLayout rootView, CollapsingToolbarLayout collapsingToolbarLayout,
            BgroupDrawerLayout drawerLayout, AdvancedToolbar toolbar) {
        this.rootView = rootView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
