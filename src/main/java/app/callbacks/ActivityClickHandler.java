/*
 * Listens to a SideMenuActivity's drawer and acts by mode. Mode 0 sends analytics events when the
 * drawer opens and closes. Mode 1 calls proceedAfterClose after a close and then detaches itself.
 * Mode 2 tells the activity when a drag starts. The callbacks share the clicked and checked flags:
 * opening sets clicked, a dragging state sets checked, and a close in any mode except 1 clears
 * both.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker;


public final class ActivityClickHandler implements androidx.drawerlayout.widget.DrawerLayout.DrawerListener {

    public final int mode;
    /**
     * Set by onDrawerOpened in every mode and cleared by resetFlags.
     */
    public boolean clicked;
    /**
     * Set when a dragging state is handled; together with clicked it decides whether
     * onDrawerStateChanged reacts.
     */
    public boolean checked;
    public final SideMenuActivity activity;

    public ActivityClickHandler(final SideMenuActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
        clicked = false;
        checked = false;
    }

    @Override
    public void onDrawerOpened(final View view) {

        switch (mode) {

            case 0: {

                clicked = true;
                final Context activity = this.activity;
                // The event is sent only when the activity is present, but clicked is set either
                // way.
                if (null != activity) {
                    final String string1 = activity.getString(R.string.tracking_event_name_sidemenu_open);
                    final String string2 = activity.getString(R.string.tracking_event_category_navigation);
                    final String string3 = activity.getString(R.string.tracking_event_action_open_burger_icon);
                    AnalyticsTracker.trackEvent(string1, string2, string3, null);
                }
            } break;

            default: {

                clicked = true;
            } break;
        }
    }

    @Override
    public void onDrawerClosed(final View view) {

        final SideMenuActivity activity = this.activity;

        switch (mode) {

            case 0: {

                resetFlags(view);

                if (null != activity) {
                    final String string1 = activity.getString(R.string.tracking_event_name_sidemenu_close);
                    final String string2 = activity.getString(R.string.tracking_event_category_navigation);
                    final String string3 = activity.getString(R.string.tracking_event_action_close_burger_icon);
                    AnalyticsTracker.trackEvent(string1, string2, string3, null);
                }
            } break;

            // Mode 1 leaves the flags as they are. It calls proceedAfterClose, then removes itself
            // from the dialog's listeners.
            case 1: {

                activity.proceedAfterClose(null, null);

                // Removing itself makes the handler one-shot, which is why DialogButtonListener
                // mode 0 adds a fresh one before each close.
                activity.dialog.removeDrawerListener(this);
            } break;

            default: {
                resetFlags(view);
            } break;
        }
    }

    @Override
    public final void onDrawerStateChanged(final int state) {

        // 0 is DrawerLayout.STATE_IDLE, and an idle state never touches the flags.
        if (state == 0) {
            return;
        }

        // react once, unless both flags were set since the last reset
        if (1 == state && (!checked || !clicked)) {

            // Set before the mode switch, so in mode 2 onDragStarted runs on every dragging state
            // until the drawer has also opened. For example, a drag sets checked, an open sets
            // clicked, and a later drag is skipped.
            checked = true;

            switch (mode) {
                case 2: {
                    final SideMenuActivity activity = this.activity;
                    activity.onDragStarted();
                } break;

                default:
                    break;
            }
        }
    }

    @Override
    public final void onDrawerSlide(final View view, final float v) {
    }

    public final void resetFlags(final View view) {
        checked = false;
        clicked = false;
    }

    public final void reset() {}
}
