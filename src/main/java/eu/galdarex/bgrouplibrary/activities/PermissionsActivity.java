/*
 * Runs a camera permission flow for subclasses. selfCheckPermission either marks the permission as
 * already held or shows a rationale dialog, and that dialog's OK button issues the system request.
 * Results for the subclass's request code update two flags, and every onPostResume calls the
 * granted hook while both flags allow it. Subclasses supply the permissions, request code, dialog
 * texts and result hooks by overriding the throwing stubs, and the nested interfaces list the same
 * methods.
 */
package eu.galdarex.bgrouplibrary.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import eu.galdarex.bgrouplibrary.R;

/**
 * Helper class used for Permission related Requests and its granted/denied results.
 * To use it, just extend the class and call the {@link PermissionsActivity#selfCheckPermission()} method where its
 * required to grant the camera permission.
 *
 * If the camera permission was not granted yet, then an AlertDialog will show the reason of requiring the request.
 * If the Dialog agrees to grant the Permission, then the Request is performed.
 *
 * In the onPostResume() {@link PermissionsActivity#canAddFragment} and {@link PermissionsActivity#allPermissionsGranted}
 * are checked. If both are true, {@link PermissionsActivity#onPermissionsGrantedOnPostResume()} is called.
 */
public abstract class PermissionsActivity extends LifecycleActivity {

    /**
     * Becomes true once the camera permission is found already held or any permission in a
     * matching result is granted, and it is never set back to false.
     */
    private boolean canAddFragment = false;
    /**
     * Starts true and turns false on the first denial for the subclass's request code; nothing
     * resets it, so after a denial the granted hook no longer runs for this activity instance.
     */
    private boolean allPermissionsGranted = true;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This runs on every resume once both flags hold, so onPermissionsGrantedOnPostResume may
        // be called repeatedly and must tolerate that.
        if (canAddFragment && allPermissionsGranted) {
            onPermissionsGrantedOnPostResume();
        }
    }

    protected void selfCheckPermission() {
        // Only CAMERA is checked here; getPermissions() is consulted only later, when the dialog's
        // OK button triggers the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showRequestPermissionRationale();
        } else {
            canAddFragment = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            // Results with any other request code fall through both branches and are ignored. Each
            // index is judged alone, so a mixed result both sets canAddFragment and clears
            // allPermissionsGranted.
            if (requestCode == getRequestCode() && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                canAddFragment = true;
                onPermissionGranted(permissions[i]);
            } else if (requestCode == getRequestCode()) {
                onPermissionDenied(permissions[i]);
                allPermissionsGranted = false;
            }
        }
    }

    protected void requestPermissions() {
        // The outcome arrives later in onRequestPermissionsResult, keyed by the same request code.
        ActivityCompat.requestPermissions(this, getPermissions(), getRequestCode());
    }

    protected void showRequestPermissionRationale() {
        // The dialog appears every time the permission is missing, not only after an earlier
        // refusal.
        new AlertDialog.Builder(this, R.style.BgroupDialogTheme)
                .setTitle(getAlertDialogTitle())
                .setMessage(getAlertDialogMessage())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAlertDialogCanceled();
                    }
                })
                .create()
                .show();
    }

    protected interface PermissionsRequestable {
        String[] getPermissions();

        int getRequestCode();

        void onPermissionsGrantedOnPostResume();

        void onPermissionGranted(String permissionCode);

        void onPermissionDenied(String permissionCode);

        /**
         * DO NOT CALL THIS METHOD DIRECTLY.
         */
        void showRequestPermissionRationale();
    }

    /**
     * Each stub throws IllegalStateException, so a subclass that reaches a hook without overriding
     * it fails at that call instead of silently skipping a step.
     */
    protected String[] getPermissions() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected int getRequestCode() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected void onPermissionGranted(String permission) {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected void onPermissionsGrantedOnPostResume() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected void onPermissionDenied(String permission) {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }

    protected interface PermissionsRequestableWithAlertDialog extends PermissionsRequestable {
        String getAlertDialogTitle();

        String getAlertDialogMessage();

        void onAlertDialogCanceled();
    }

    protected String getAlertDialogTitle() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected String getAlertDialogMessage() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
    protected void onAlertDialogCanceled() {
        throw new IllegalStateException("Stub implementation. This method has to be overwritten.");
    }
}
