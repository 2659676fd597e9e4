/*
 * Button handler for a permission dialog: mode 0 asks the system for the requester's permissions
 * under its request code, and any other mode reports the refusal to the requester.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PermissionRequester requester;

    public PermissionDialogListener(PermissionRequester permissionRequester, int i) {
        this.mode = i;
        this.requester = permissionRequester;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        if (i2 == 0) {
            PermissionRequester permissionRequester = this.requester;
            // The requester acts as the activity, so the result returns to it under this code.
            ActivityCompat.requestPermissions(permissionRequester, permissionRequester.getRequiredPermissions(), permissionRequester.getPermissionRequestCode());
        } else {
            this.requester.onPermissionsDenied();
        }
    }
}
