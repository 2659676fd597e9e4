package eu.galdarex.bgrouplibrary.activities;

import android.content.DialogInterface;

/**
 * Buttons of BaseActivity's own dialogs. Kind 2: the migration dialog's positive button; it only
 * closes the dialog, which comes back on the next resume while the user must follow the migration
 * flow. Kind 3: the migration dialog's logout button (the side menu's logout). Kind 4: "no" of
 * the logout confirmation; the user stays logged in.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final int kind;

    public DialogClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            activity.logout(false);
        } else {
            dialog.dismiss();
        }
    }
}
