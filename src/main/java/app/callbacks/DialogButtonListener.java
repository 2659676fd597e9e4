/*
 * Click handler for buttons in a SideMenuActivity's drawer, chosen by mode. Every mode closes the
 * drawers. Any mode other than 0 or 1 also posts a TaskRunner in mode 2 to the main looper, to run
 * after the close has been requested.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;

import app.dispatch2.TaskRunner;

import java.util.concurrent.TimeUnit;

public final class DialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final SideMenuActivity activity;

    public DialogButtonListener(final SideMenuActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        // Mode 0 gives the dialog an ActivityClickHandler in mode 1, and mode 1 opens
        // registration. Both then close the drawers.
        switch (mode) {

            case 0: {

                final SideMenuActivity activity = this.activity;
                // The listener is added before closeDrawers so it receives this close, and then it
                // removes itself.
                activity.dialog.addDrawerListener(new ActivityClickHandler(activity, 1));
                activity.dialog.closeDrawers();
            } break;

            case 1: {

                final SideMenuActivity activity = this.activity;
                final Intent intent = new Intent(activity, RegistrationActivity.class);
                activity.startActivity(intent);
                activity.dialog.closeDrawers();
            } break;

            default: {

                final SideMenuActivity activity = this.activity;
                activity.dialog.closeDrawers();
                // toMillis on a value already in milliseconds leaves it at 50, so the task runs 50
                // ms later.
                new Handler(Looper.getMainLooper())
                .postDelayed(new TaskRunner(activity, 2),
                TimeUnit.MILLISECONDS.toMillis(50L));
            } break;
        }
    }
}
