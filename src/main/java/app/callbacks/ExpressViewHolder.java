/*
 * Tapping the button finishes the given activity and those below it in its task with the same
 * affinity; the kind is stored but never read here.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button of the security alert: closes the app's screens.
 */
public final class ExpressViewHolder implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ExpressViewHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
