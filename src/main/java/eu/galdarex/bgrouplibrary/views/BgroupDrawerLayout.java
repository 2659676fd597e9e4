/*
 * Drawer layout that, when a listener is set, tells the side-menu activity before any drawer
 * opens.
 */
package eu.galdarex.bgrouplibrary.views;

import app.common.ProductImagesListener;

import viewsupport.OnOpenDrawerListener;

import app.callbacks.SideMenuActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class BgroupDrawerLayout extends DrawerLayout {
    public OnOpenDrawerListener onOpenDrawerListener;

    public BgroupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void openDrawer(View drawerView) {
        // The listener is used as a ProductImagesListener whose target is the SideMenuActivity.
        // onDrawerOpening runs before super opens the drawer, so the activity can prepare while
        // the drawer is still closed.
        if (onOpenDrawerListener != null) {
            ((SideMenuActivity) ((ProductImagesListener) onOpenDrawerListener).target).onDrawerOpening();
        }
        super.openDrawer(drawerView);
    }

    public void setOnOpenDrawerListener(OnOpenDrawerListener onOpenDrawerListener){
        this.onOpenDrawerListener = onOpenDrawerListener;
    }
}
