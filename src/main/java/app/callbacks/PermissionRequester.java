package app.callbacks;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import activity.ActivityCallback;
import listeners.ActivityHost;

/**
 * Base activity that asks for its runtime permissions and keeps the lifecycle flags its
 * subclasses check before touching fragments.
 */
public abstract class PermissionRequester extends AppCompatActivity implements ActivityHost, ActivityCallback {

    /** Set when the state was saved; the next check restores the UI. */
    public boolean stateLost;
    /** Between onStop and the next onStart. */
    public boolean stopped;
    /** Set once finish() was called. */
    public boolean finishing;
    /** Set once the UI was prepared. */
    public boolean ready;
    /** Whether other screens may be started from here. */
    public boolean allowsStart;

    /**
     * Asks for those of the permissions that are not granted yet; nothing is asked when all are.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Title of the dialog explaining a denied permission; null shows no dialog. */
    public String getPermissionTitle() {
        return null;
    }

    public String getPermissionMessage() {
        return null;
    }

    public void onPermissionsGranted() {
    }

    public void onPermissionsDenied() {
    }

    /**
     * Prepares the UI the first time, restores it after a saved state and refreshes it otherwise.
     * Nothing happens while stopped or finishing.
     */
    public final void checkAndNotify() {
        if (stopped || finishing) {
            return;
        }
        if (!ready) {
            ready = true;
            stateLost = false;
            onPrepareUi();
        } else if (stateLost) {
            stateLost = false;
            onRestoreUi();
        } else {
            onRefreshUi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != getPermissionRequestCode()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean explain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (granted) {
            onPermissionsGranted();
        } else if (explain && getPermissionTitle() != null) {
            // Positive asks again, negative reports the denial.
            new AlertDialog.Builder(this)
                    .setTitle(getPermissionTitle())
                    .setMessage(getPermissionMessage())
                    .setPositiveButton(android.R.string.ok, new PermissionDialogListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, new PermissionDialogListener(this, 1))
                    .show();
        } else {
            onPermissionsDenied();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateLost = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }
}
