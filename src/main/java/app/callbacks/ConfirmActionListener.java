package app.callbacks;

import android.content.DialogInterface;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * "Yes" of a confirmation dialog on a base activity. Kind 0: the TSS mode logout tile's alert
 * ("tile_tss_mode_logout_alert_*"); the user has confirmed, so the logout is not asked again.
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final int kind;

    public ConfirmActionListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            activity.logout(true);
        }
    }
}
