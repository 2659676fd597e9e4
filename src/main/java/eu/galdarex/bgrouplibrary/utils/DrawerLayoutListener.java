/*
 * Calls onDrawerOpens when the user starts dragging the drawer before it has fully opened; closing
 * resets both flags for the next gesture.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutListener implements DrawerLayout.DrawerListener {

    protected boolean opened = false;
    protected boolean openStarted = false;

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        opened = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        openStarted = false;
        opened = false;

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Zero is DrawerLayout.STATE_IDLE; idle and settling changes leave the flags alone.
        if(newState == 0){
            return;
        }
        else if(DrawerLayout.STATE_DRAGGING == newState){
            // Fires on each drag until the drawer reports opened; once both flags are true,
            // dragging it closed does not fire.
            if((openStarted == false) || (opened == false)){
                openStarted = true;
                onDrawerOpens();
            }
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onDrawerOpens(){
    }
}
